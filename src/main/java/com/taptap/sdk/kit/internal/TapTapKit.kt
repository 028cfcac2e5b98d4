/*
 * Shared state that TapTapSdk.init fills and that logging, events and requests read.
 */
package com.taptap.sdk.kit.internal

import android.content.Context
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.initializer.api.model.RegionType

/** What init keeps for the SDK's parts: the app's context, the options and the environment. */
object TapTapKit {
    var context: Context? = null
    var options: TapTapSdkOptions? = null

    /** The RND (development) environment; off unless set. */
    var rnd = false

    fun isRND() = rnd

    /**
     * Any region but 1, including 0 or missing options, gives CN.
     */
    fun getRegionType() = if (options?.region == 1) RegionType.GLOBAL else RegionType.CN
}
