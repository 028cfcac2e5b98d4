/*
 * Adds success and failure callbacks that carry a session; the inherited versions without one
 * default to doing nothing.
 */
package com.taptap.sdk.initializer.api

interface SessionAwareTapInitCallback : TapInitCallback {
    override fun onInitSuccess() {}

    fun onInitSuccess(session: Long)
    override fun onInitFail(errorCode: Int, errorMsg: String) {}

    fun onInitFail(errorCode: Int, errorMsg: String, session: Long)
}
