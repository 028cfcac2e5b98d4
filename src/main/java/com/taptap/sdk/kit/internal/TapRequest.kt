/*
 * Every SDK request ends here. The host and headers are read on each call, so changes to the UA or
 * language reach the next request.
 */
package com.taptap.sdk.kit.internal

import com.taptap.sdk.kit.internal.utils.PlatformXUA
import com.taptap.sdk.kit.internal.utils.localize.TapLocalizeUtil
import com.taptap.sdk.server.TapServer
import org.json.JSONObject

/** Sends a JSON body to a path on the SDK's host for this environment and region. */
internal fun sendRequest(path: String, body: JSONObject) {
    TapServer.receive(
        "https://${TapSDKHost.apiHost}$path",
        mapOf("X-UA" to PlatformXUA.value, "Accept-Language" to TapLocalizeUtil.languageTag),
        body.toString(),
    )
}
