/*
 * Sets up the SDK's shared state: init fills TapTapKit and the request language, then reports
 * Success through TapTapSdkInitializer.
 */
package com.taptap.sdk.core

import android.content.Context
import com.taptap.sdk.initializer.TapTapSdkInitializer
import com.taptap.sdk.initializer.api.TapInitCallback
import com.taptap.sdk.initializer.api.TapInitState
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.utils.localize.TapLocalizeUtil

object TapTapSdk {

    /**
     * Opens a new init session, keeps the context and options for the SDK's parts and marks the
     * session Success.
     */
    @JvmStatic
    @JvmOverloads
    fun init(context: Context, options: TapTapSdkOptions, otherOptions: Array<String> = emptyArray()) {
        // The session is taken first, so callbacks receive this init's number.
        val session = TapTapSdkInitializer.beginSession()
        TapTapKit.context = context.applicationContext
        TapTapKit.options = options
        // Replaces any language set earlier with the choice in the options.
        TapLocalizeUtil.setPreferredLanguage(options.preferredLanguage)
        TapTapSdkInitializer.updateInitState(TapInitState.Success, session)
    }

    @JvmStatic
    fun addInitCallback(callback: TapInitCallback) {
        // Callbacks added after init miss its outcome. A duplicate is kept and called twice.
        TapTapSdkInitializer.callbacks.add(callback)
    }
}
