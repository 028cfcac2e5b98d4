/*
 * The error that TapTapCallback.onFail receives; its message may be null.
 */
package com.taptap.sdk.kit.internal.exception

class TapTapException(message: String? = null) : Exception(message)
