/*
 * Holds the fields for logPurchasedEvent. Null strings are left out, while amount is always sent.
 */
package com.taptap.sdk.core

import org.json.JSONObject

class TapTapPurchasedEvent(
    val orderID: String?,
    val productName: String?,
    val amount: Long,
    val currencyType: String?,
    val paymentMethod: String?,
    val properties: JSONObject?,
)
