/*
 * Turns game calls into request bodies for sendRequest, with one request per call. The object
 * holds the common properties, the user id and the OAID, and reads them as each body is built, so
 * a change affects only later requests. Every public method ends in send, which adds the type and
 * the ids. Only events merge in the common properties.
 */
package com.taptap.sdk.core

import android.content.Context
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.sendRequest
import org.json.JSONObject
import java.util.UUID

/**
 * Events carry their own properties merged over the common properties, with the device id and,
 * when set, the user id and OAID. Device and user property operations carry the same ids.
 */
object TapTapEvent {
    private var commonProperties = JSONObject()
    private var userId: String? = null
    private var oaid: String? = null

    /**
     * The id is stored before user_login is logged, so that event already carries it.
     */
    fun setUserId(userId: String, properties: JSONObject?) {
        this.userId = userId
        logEvent("user_login", properties)
    }

    fun clearUser() {
        userId = null
    }

    /** Made once and kept in the app's preferences; null before init. */
    fun getDeviceId(): String? {
        // Before init there is no context, so this gives null and send leaves device_id out.
        val prefs = TapTapKit.context?.getSharedPreferences("tapsdk_event", Context.MODE_PRIVATE)
            ?: return null
        // The first call stores a new UUID, and later calls read the same value back.
        return prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
    }

    fun logEvent(name: String, properties: JSONObject?) {
        // Common properties go in first and the event's properties go on top, so an event channel
        // of web beats a common channel of store. commonProperties itself stays unchanged.
        send("/event", name, JSONObject().merge(commonProperties).merge(properties))
    }

    fun logPurchasedEvent(event: TapTapPurchasedEvent) {
        // Named fields go in first and event.properties last, so a custom amount key replaces the
        // named one. Named fields that are null are left out.
        logEvent(
            "purchase", JSONObject()
                .putOpt("order_id", event.orderID)
                .putOpt("product_name", event.productName)
                .put("amount", event.amount)
                .putOpt("currency_type", event.currencyType)
                .putOpt("payment_method", event.paymentMethod)
                .merge(event.properties)
        )
    }

    fun logDeviceLoginEvent() = logEvent("device_login", null)

    fun setOAID(oaid: String?) {
        this.oaid = oaid
    }

    fun deviceInitialize(properties: JSONObject) = send("/device", "initialize", properties)

    fun deviceUpdate(properties: JSONObject) = send("/device", "update", properties)

    fun deviceAdd(properties: JSONObject) = send("/device", "add", properties)

    fun userInitialize(properties: JSONObject) = send("/user", "initialize", properties)

    fun userAdd(properties: JSONObject) = send("/user", "add", properties)

    fun userUpdate(properties: JSONObject) = send("/user", "update", properties)

    fun addCommon(key: String, value: String) {
        commonProperties.put(key, value)
    }

    fun addCommon(properties: JSONObject?) {
        commonProperties.merge(properties)
    }

    fun clearCommonProperties(vararg keys: String) {
        keys.forEach { commonProperties.remove(it) }
    }

    fun clearAllCommonProperties() {
        commonProperties = JSONObject()
    }

    private fun send(path: String, type: String, properties: JSONObject) {
        sendRequest(
            path, JSONObject()
                .put("type", type)
                .putOpt("device_id", getDeviceId())
                .putOpt("user_id", userId)
                .putOpt("oaid", oaid)
                .put("properties", properties)
        )
    }

    private fun JSONObject.merge(other: JSONObject?) = apply {
        // Only top-level keys are merged: a nested object is put as one value, and a null other
        // adds nothing.
        other?.keys()?.forEach { put(it, other.get(it)) }
    }
}
