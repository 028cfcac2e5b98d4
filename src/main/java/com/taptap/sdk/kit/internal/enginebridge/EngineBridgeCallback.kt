/*
 * Receives init outcomes for the engine as JSON text.
 */
package com.taptap.sdk.kit.internal.enginebridge

fun interface EngineBridgeCallback {
    fun onResult(result: String)
}
