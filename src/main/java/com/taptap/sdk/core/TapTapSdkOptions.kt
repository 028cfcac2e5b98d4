package com.taptap.sdk.core

/** Region 0 is CN and 1 is GLOBAL; enableLog false turns the SDK's logging off. */
class TapTapSdkOptions(
    val clientId: String,
    val clientToken: String,
    val region: Int,
    val channel: String?,
    val enableLog: Boolean,
    val preferredLanguage: TapTapLanguage,
    val extraOption: Int,
)
