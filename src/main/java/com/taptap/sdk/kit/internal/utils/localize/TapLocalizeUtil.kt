/*
 * Keeps the chosen language and turns it into a tag for requests.
 */
package com.taptap.sdk.kit.internal.utils.localize

import com.taptap.sdk.core.TapTapLanguage
import java.util.Locale

/** The language sent with every request; AUTO sends the device's locale. */
object TapLocalizeUtil {
    private var preferredLanguage = TapTapLanguage.AUTO

    fun setPreferredLanguage(language: TapTapLanguage) {
        preferredLanguage = language
    }

    /**
     * Read on each request, so AUTO tracks locale changes. EN gives en.
     */
    val languageTag: String
        get() = preferredLanguage.tag ?: Locale.getDefault().toLanguageTag()
}
