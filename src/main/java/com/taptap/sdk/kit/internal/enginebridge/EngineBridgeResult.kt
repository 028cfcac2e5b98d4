/*
 * The envelope serialized for the engine, holding a code, a message and a payload.
 */
package com.taptap.sdk.kit.internal.enginebridge

import kotlinx.serialization.Serializable

/** What the engine receives as JSON; code 0 is success. */
@Serializable
data class EngineBridgeResult<T>(val code: Int, val message: String, val data: T)

fun <T> generateBridgeSuccessResult(data: T) = EngineBridgeResult(0, "success", data)
