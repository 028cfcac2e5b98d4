/*
 * Each tag becomes the Accept-Language header through TapLocalizeUtil.languageTag.
 */
package com.taptap.sdk.core

/** The language the SDK asks its servers for; AUTO follows the device's locale. */
enum class TapTapLanguage(val tag: String?) {
    AUTO(null),
    ZH_HANS("zh-Hans"),
    EN("en"),
    ZH_HANT("zh-Hant"),
    JA("ja"),
    KO("ko"),
}
