/*
 * Reports one action of a project, with string properties.
 */
package com.taptap.sdk.kit.internal.openlog

fun interface ITapOpenlog {
    fun reportBusinessLog(project: String, action: String, properties: Map<String, String>)
}
