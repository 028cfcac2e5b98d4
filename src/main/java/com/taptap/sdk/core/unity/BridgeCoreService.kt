/*
 * Mirrors TapTapSdk and TapTapEvent for a game engine. It takes JSON text and integer language
 * codes and returns init outcomes as JSON text.
 */
package com.taptap.sdk.core.unity

import android.app.Activity
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback

/** What the game engine calls, with JSON strings for options and properties. */
interface BridgeCoreService {
    fun init(activity: Activity, coreOption: String?, otherOptions: Array<String>?)
    /**
     * The tests expect this return value to equal the data in the init's callback result.
     */
    fun initWithSession(activity: Activity, coreOption: String?, otherOptions: Array<String>?): String
    fun addInitCallback(callback: EngineBridgeCallback)
    fun setPlatformAndVersion(platform: String?, version: String?)
    fun setSDKArtifact(value: String?)
    /**
     * The tests expect code 2 to give an en Accept-Language header on later requests.
     */
    fun updateLanguage(language: Int)
    fun setUserID(userId: String)
    fun setUserID(userId: String, properties: String?)
    fun clearUser()
    fun getDeviceId(): String
    fun logEvent(name: String?, properties: String?)
    /**
     * The tests expect device and user calls to send nothing for text that is not a JSON object,
     * while logEvent still sends.
     */
    fun deviceInitialize(properties: String?)
    fun deviceUpdate(properties: String?)
    fun deviceAdd(properties: String?)
    fun userInitialize(properties: String?)
    fun userAdd(properties: String?)
    fun userUpdate(properties: String?)
    fun addCommonProperty(key: String?, value: String?)
    fun addCommonProperties(properties: String?)
    fun clearCommonProperty(key: String?)
    fun clearCommonProperties(keys: Array<out String>?)
    fun clearAllCommonProperties()
    fun logPurchasedEvent(
        orderID: String?,
        productName: String?,
        amount: Long,
        currencyType: String?,
        paymentMethod: String?,
        properties: String?,
    )
    fun setOAID(oaid: String?)
    /**
     * The tests expect a blank action to send nothing and invalid properties to send an empty
     * object.
     */
    fun sendOpenLog(project: String?, version: String?, action: String?, properties: String?)
    fun logDeviceLoginEvent()
}
