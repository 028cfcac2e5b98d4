// Stand-in for the store update service's callback, which can't be had here.
package com.taptap.sdk.update

interface TapTapUpdateCallback {
    fun onCancel()
}
