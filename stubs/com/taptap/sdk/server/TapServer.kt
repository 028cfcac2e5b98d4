// Stand-in for the SDK's servers, which can't be had here: keeps each request in memory and logs it.
package com.taptap.sdk.server

import android.util.Log

object TapServer {
    data class Request(val url: String, val headers: Map<String, String>, val body: String)

    val received = mutableListOf<Request>()

    fun receive(url: String, headers: Map<String, String>, body: String) {
        received += Request(url, headers, body)
        Log.i("TapServer", "$url $headers $body")
    }
}
