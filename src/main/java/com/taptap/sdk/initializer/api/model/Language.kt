/*
 * Maps the engine's integer codes to TapTapLanguage by position, so reordering the constants
 * changes what each code means.
 */
package com.taptap.sdk.initializer.api.model

import com.taptap.sdk.core.TapTapLanguage

/** The engine's numeric language codes, in order from 0. */
enum class Language(val language: TapTapLanguage) {
    AUTO(TapTapLanguage.AUTO),
    ZH_HANS(TapTapLanguage.ZH_HANS),
    EN(TapTapLanguage.EN),
    ZH_HANT(TapTapLanguage.ZH_HANT),
    JA(TapTapLanguage.JA),
    KO(TapTapLanguage.KO);

    /**
     * Out-of-range codes such as -1 or 6 give AUTO.
     */
    companion object {
        /** An unknown code gives AUTO. */
        fun from(code: Int) = entries.getOrNull(code) ?: AUTO
    }
}
