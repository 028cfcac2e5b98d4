/*
 * Adapts engine-bridge calls, which pass strings, numbers and JSON text, onto the TapTap core
 * SDK's init, event and open-log APIs. Each method logs its raw arguments and then either returns
 * early on bad input or converts the input before forwarding it. JSON text becomes a decoded
 * CoreInitConfig for init, a JSONObject through safeToJson for event properties, or a string map
 * for open logs. Init is tracked by session: initWithSession returns a session id as text, and
 * addInitCallback wraps the session id of each success or failure into a JSON result for the
 * engine callback.
 */
package com.taptap.sdk.core.unity

import android.app.Activity
import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.core.TapTapEvent
import com.taptap.sdk.core.TapTapPurchasedEvent
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.core.unity.config.CoreInitConfig
import com.taptap.sdk.initializer.TapTapSdkInitializer
import com.taptap.sdk.initializer.api.SessionAwareTapInitCallback
import com.taptap.sdk.initializer.api.TapInitState
import com.taptap.sdk.initializer.api.model.Language
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeResult
import com.taptap.sdk.kit.internal.enginebridge.generateBridgeSuccessResult
import com.taptap.sdk.kit.internal.extensions.jsonToStringMap
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.logError
import com.taptap.sdk.kit.internal.logInfo
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.kit.internal.utils.PlatformXUA
import com.taptap.sdk.kit.internal.utils.localize.TapLocalizeUtil
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.servicemanager.utils.ServiceManagerComponent
import org.json.JSONException
import org.json.JSONObject

class BridgeCoreServiceImpl : BridgeCoreService {

    /**
     * Resolved lazily when openlog is first needed; the non-null cast throws if the service
     * manager returns null or another type.
     */
    private val openLogService by lazy {
        ServiceManager.getService(OpenLogService::class.java) as OpenLogService
    }

    /**
     * Nullable, so sendOpenLog silently skips reporting when obtainOpenlog yields null; the
     * project name and version for this log are fixed here.
     */
    private val openlog: ITapOpenlog? by lazy {
        openLogService.obtainOpenlog(
            "TapSDKCore", "4.10.9"
        )
    }

    /**
     * Referencing the object forces ServiceManagerComponent to load and initialize when the bridge
     * is constructed, before either lazy lookup above can run.
     */
    init {
        ServiceManagerComponent
    }

    /**
     * Discards the returned session id; callers that need it should use initWithSession.
     */
    override fun init(activity: Activity, coreOption: String?, otherOptions: Array<String>?) {
        initWithSession(activity, coreOption, otherOptions)
    }

    /**
     * The checks run in order: activity state, blank option, then JSON decode. The first failure
     * wins and returns a newly begun failed session instead of calling TapTapSdk.init.
     */
    override fun initWithSession(
        activity: Activity,
        coreOption: String?,
        otherOptions: Array<String>?,
    ): String {
        if (activity.isDestroyed || activity.isFinishing) {
            val errorMsg = "activity is destroyed or finishing"
            TapLogger.loge(TAG, "init $errorMsg")
            return reportBridgeParamError(errorMsg)
        }
        if (coreOption.isNullOrBlank()) {
            val errorMsg = "coreOption is null or blank"
            TapLogger.loge(TAG, "init $errorMsg")
            return reportBridgeParamError(errorMsg)
        }
        // Any decode exception, such as malformed or mismatched JSON, is turned into null so it is
        // reported as a parameter error rather than thrown back across the bridge.
        val config: CoreInitConfig? = try {
            TapJson.json.decodeFromString<CoreInitConfig>(coreOption)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        if (config == null) {
            val errorMsg = "coreOption json decode failed"
            TapLogger.loge(TAG, "init config is null")
            return reportBridgeParamError(errorMsg)
        }

        // A null otherOptions is forwarded as an empty array, so the SDK never receives null here.
        TapTapSdk.init(
            activity,
            config.convertToTapTapSdkOptions(),
            otherOptions ?: emptyArray()
        )
        // Read after TapTapSdk.init returns, so it reflects whatever session that call left
        // current.
        return TapTapSdkInitializer.currentSession.toString()
    }

    /**
     * Each call begins a fresh session. For example, a blank coreOption opens session N, marks it
     * Failed(1000, "coreOption is null or blank"), and returns "N".
     */
    private fun reportBridgeParamError(errorMsg: String): String {
        // unity 参数传递错误，走到这里的错误可以先不定义具体错误码
        val session = TapTapSdkInitializer.beginSession()
        val errorCode = 1000
        TapTapSdkInitializer.updateInitState(
            TapInitState.Failed(
                errorCode,
                errorMsg,
            ),
            session
        )
        return session.toString()
    }

    override fun addInitCallback(callback: EngineBridgeCallback) {
        // Each outcome is encoded as an EngineBridgeResult JSON string, with the session number as
        // a string in its data.
        TapTapSdk.addInitCallback(object : SessionAwareTapInitCallback {
            override fun onInitSuccess(session: Long) {
                val bridgeResult: EngineBridgeResult<String> =
                    generateBridgeSuccessResult(session.toString())
                val resultJson: String? = try {
                    TapJson.json.encodeToString(bridgeResult)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                    null
                }
                // If encoding fails, the engine still gets a callback, but with an empty string.
                callback.onResult(resultJson.orEmpty())
            }

            override fun onInitFail(errorCode: Int, errorMsg: String, session: Long) {
                // The SDK's own error code and message are passed through unchanged, unlike the
                // fixed 1000 used for bridge parameter errors.
                val bridgeResult: EngineBridgeResult<String> = EngineBridgeResult(
                    errorCode,
                    errorMsg,
                    session.toString()
                )
                val resultJson: String? = try {
                    TapJson.json.encodeToString(bridgeResult)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                    null
                }
                callback.onResult(resultJson.orEmpty())
            }

        })
    }

    override fun setPlatformAndVersion(platform: String?, version: String?) {
        TapLogger.logi(TAG, "setPlatformAndVersion: " + platform + ", " + version)
        // Both values must be non-blank; otherwise only a warning is logged and the UA is left
        // unchanged.
        if (platform.isNullOrBlank() || version.isNullOrBlank()) {
            TapLogger.logw(
                TAG, "setPlatformAndVersion arg error , K: " + platform + ", V: " + version
            )
            return
        }
        PlatformXUA.addUA(platform, version)
    }

    override fun setSDKArtifact(value: String?) {
        TapLogger.logi(TAG, "setSDKArtifact: " + value)
        if (value.isNullOrBlank()) {
            TapLogger.logw(
                TAG, "setSDKArtifact value is null or blank , Value: $value"
            )
            return
        }
        PlatformXUA.setSDKArtifact(value)
    }

    override fun updateLanguage(language: Int) {
        TapLogger.logi(TAG, "updateLanguage: $language")
        // Language.from maps the engine's integer code to a Language, whose language value becomes
        // the preferred localization.
        TapLocalizeUtil.setPreferredLanguage(Language.from(language).language)
    }

    override fun setUserID(userId: String) {
        setUserID(userId, null)
    }

    /**
     * Only an empty userId is rejected; a whitespace-only id passes. Properties that fail to parse
     * become null, so the user id is still set, just without properties.
     */
    override fun setUserID(userId: String, properties: String?) {
        if (userId.isEmpty()) {
            TapLogger.loge(TAG, "setUserID userId is blank")
            return
        }
        val propertiesJson = if (properties != null) safeToJson(properties) else null
        TapLogger.logi(TAG, "setUserID: properties: $propertiesJson")
        TapTapEvent.setUserId(userId, propertiesJson)
    }

    override fun clearUser() {
        TapLogger.logi(TAG, "clearUser")
        TapTapEvent.clearUser()
    }

    override fun getDeviceId(): String {
        TapLogger.logi(TAG, "getDeviceId")
        return TapTapEvent.getDeviceId().orEmpty()
    }

    override fun logEvent(name: String?, properties: String?) {
        TapLogger.logi(TAG, "logEvent: name: $name, properties: $properties")
        // Returns only when both are blank. A blank name with properties is still logged, using an
        // empty name.
        if (name.isNullOrBlank() && properties.isNullOrBlank()) {
            TapLogger.loge(TAG, "logEvent: empty arg return")
            return
        }
        val propertiesJson = if (properties != null) safeToJson(properties) else null
        TapTapEvent.logEvent(name.orEmpty(), propertiesJson)
    }

    /**
     * A null or unparseable properties string is dropped without forwarding; the five user and
     * device methods below follow the same pattern.
     */
    override fun deviceInitialize(properties: String?) {
        TapLogger.logi(TAG, "deviceInitialize: properties: $properties")
        if (properties == null) {
            return
        }
        val propertiesJson = safeToJson(properties) ?: return
        TapTapEvent.deviceInitialize(propertiesJson)
    }

    override fun deviceUpdate(properties: String?) {
        TapLogger.logi(TAG, "deviceUpdate: properties: $properties")
        if (properties == null) {
            return
        }
        val propertiesJson = safeToJson(properties) ?: return
        TapTapEvent.deviceUpdate(propertiesJson)
    }

    override fun deviceAdd(properties: String?) {
        TapLogger.logi(TAG, "deviceAdd: properties: $properties")
        if (properties == null) {
            return
        }
        val propertiesJson = safeToJson(properties) ?: return
        TapTapEvent.deviceAdd(propertiesJson)
    }

    override fun userInitialize(properties: String?) {
        TapLogger.logi(TAG, "userInitialize: properties: $properties")
        if (properties == null) {
            return
        }
        val propertiesJson = safeToJson(properties) ?: return
        TapTapEvent.userInitialize(propertiesJson)
    }

    override fun userAdd(properties: String?) {
        TapLogger.logi(TAG, "userAdd: properties: $properties")
        if (properties == null) {
            return
        }
        val propertiesJson = safeToJson(properties) ?: return
        TapTapEvent.userAdd(propertiesJson)
    }

    override fun userUpdate(properties: String?) {
        TapLogger.logi(TAG, "userUpdate: properties: $properties")
        if (properties == null) {
            return
        }
        val propertiesJson = safeToJson(properties) ?: return
        TapTapEvent.userUpdate(propertiesJson)
    }

    override fun addCommonProperty(key: String?, value: String?) {
        TapLogger.logi(
            TAG, "addCommonProperty: key: $key, value: $value"
        )
        // Both key and value must be non-blank; addCommonProperty takes the value as a string, not
        // JSON.
        if (key.isNullOrBlank() || value.isNullOrBlank()) {
            TapLogger.loge(TAG, "addCommonProperty: empty arg return")
            return
        }
        TapTapEvent.addCommon(key, value)
    }

    override fun addCommonProperties(properties: String?) {
        TapLogger.logi(TAG, "addCommonProperties: properties: $properties")
        // Unlike the methods above, this one never returns early: null or unparseable properties
        // are forwarded to addCommon as null.
        val propertiesJson = if (properties != null) safeToJson(properties) else null
        TapTapEvent.addCommon(propertiesJson)
    }

    override fun clearCommonProperty(key: String?) {
        TapLogger.logi(TAG, "clearCommonProperty key = $key")
        // Only null is rejected; an empty or blank key is still passed on.
        if (key == null) {
            TapLogger.loge(TAG, "clearCommonProperty key is null")
            return
        }
        TapTapEvent.clearCommonProperties(key)
    }

    override fun clearCommonProperties(keys: Array<out String>?) {
        TapLogger.logi(TAG, "clearCommonProperty keys = $keys")
        if (keys == null) {
            TapLogger.loge(TAG, "clearCommonProperty keys is null")
            return
        }
        // Null entries are dropped before the keys are spread into the vararg, so ["a", null, "b"]
        // clears "a" and "b". An empty array is still forwarded.
        val safeKey = keys.filterNotNull().toTypedArray()
        TapTapEvent.clearCommonProperties(*safeKey)
    }

    override fun clearAllCommonProperties() {
        TapLogger.logi(TAG, "clearAllCommonProperties")
        TapTapEvent.clearAllCommonProperties()
    }

    override fun logPurchasedEvent(
        orderID: String?,
        productName: String?,
        amount: Long,
        currencyType: String?,
        paymentMethod: String?,
        properties: String?,
    ) {
        TapLogger.logi(
            TAG, "logPurchasedEvent: orderID: $orderID" +
                    ", productName: $productName" +
                    ", amount: $amount" +
                    ", currencyType: $currencyType" +
                    ", paymentMethod: $paymentMethod" +
                    ", properties: $properties"
        )
        // The nullable fields are passed as received, with no validation; properties are parsed to
        // JSON, or null on failure.
        val event = TapTapPurchasedEvent(
            orderID,
            productName,
            amount,
            currencyType,
            paymentMethod,
            if (properties != null) safeToJson(properties) else null
        )
        TapTapEvent.logPurchasedEvent(event)
    }

    override fun setOAID(oaid: String?) {
        // The OAID is forwarded without logging or checks; a null value goes straight to
        // TapTapEvent.
        TapTapEvent.setOAID(oaid)
    }

    override fun sendOpenLog(project: String?, version: String?, action: String?, properties: String?) {
        logInfo("sendOpenLog: project: $project, version: $version, action: $action, properties: $properties")
        if (action.isNullOrBlank()) {
            logError("sendOpenLog: action is null or blank")
            return
        }
        // Missing properties become an empty map, and a null project becomes "" on the next line,
        // so action is the only required argument.
        val map = properties?.jsonToStringMap() ?: emptyMap()
        openlog?.reportBusinessLog(project.orEmpty(), action, map)
    }

    override fun logDeviceLoginEvent() {
        TapTapEvent.logDeviceLoginEvent()
    }

    /**
     * Catches only JSONException and turns it into a logged null, which is what lets callers use
     * the ?: return pattern.
     */
    private fun safeToJson(str: String): JSONObject? {
        return try {
            JSONObject(str)
        } catch (exception: JSONException) {
            TapLogger.loge(TAG, "safeToJson error = $exception")
            null
        }
    }

    companion object {
        /**
         * Log tag shared by every TapLogger call in this class.
         */
        const val TAG = "BridgeCoreServiceImpl"
    }
}
