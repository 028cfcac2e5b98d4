/*
 * Decodes the engine's init JSON. Only clientId and clientToken lack defaults, so JSON without
 * clientToken fails to decode.
 */
package com.taptap.sdk.core.unity.config

import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.initializer.api.model.Language
import kotlinx.serialization.Serializable

/** The engine's init options; the language is the engine's numeric code. */
@Serializable
class CoreInitConfig(
    val clientId: String,
    val clientToken: String,
    val region: Int = 0,
    val channel: String? = null,
    val enableLog: Boolean = true,
    val preferredLanguage: Int = 0,
    val extraOption: Int = 1,
) {
    /**
     * Language.from turns the code into a language, so 2 gives EN and 9 gives AUTO.
     */
    fun convertToTapTapSdkOptions() = TapTapSdkOptions(
        clientId,
        clientToken,
        region,
        channel,
        enableLog,
        Language.from(preferredLanguage).language,
        extraOption,
    )
}
