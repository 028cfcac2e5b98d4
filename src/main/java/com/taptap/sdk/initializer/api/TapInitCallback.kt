/*
 * Hears each init outcome, unless the callback is session-aware.
 */
package com.taptap.sdk.initializer.api

interface TapInitCallback {
    fun onInitSuccess()

    fun onInitFail(errorCode: Int, errorMsg: String)
}
