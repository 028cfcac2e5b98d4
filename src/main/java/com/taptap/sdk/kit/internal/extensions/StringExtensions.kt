/*
 * Flattens JSON object text into string values for reports.
 */
package com.taptap.sdk.kit.internal.extensions

import org.json.JSONException
import org.json.JSONObject

/** The entries of a JSON object as strings; null for text that is not a JSON object. */
fun String.jsonToStringMap(): Map<String, String>? = try {
    val json = JSONObject(this)
    // getString coerces values, so a level of 3 comes back as the string 3.
    json.keys().asSequence().associateWith { json.getString(it) }
} catch (e: JSONException) {
    null
}
