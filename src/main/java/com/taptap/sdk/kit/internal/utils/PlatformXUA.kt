/*
 * Builds the X-UA header from settings that are read on each request.
 */
package com.taptap.sdk.kit.internal.utils

/** The X-UA value sent with every request: the SDK artifact, then each platform and its version. */
object PlatformXUA {
    private var sdkArtifact = "Android"
    /**
     * Keeps platforms in first-added order; adding a platform again replaces its version in place.
     */
    private val platforms = LinkedHashMap<String, String>()

    fun addUA(platform: String, version: String) {
        platforms[platform] = version
    }

    fun setSDKArtifact(value: String) {
        sdkArtifact = value
    }

    /**
     * With only Unity 2022.3 added, this gives SDKArtifact=Android&Unity=2022.3.
     */
    val value: String
        get() = (mapOf("SDKArtifact" to sdkArtifact) + platforms).entries.joinToString("&") { "${it.key}=${it.value}" }
}
