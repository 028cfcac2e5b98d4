/*
 * Makes a business-log reporter for one SDK project and version, or gives null.
 */
package com.taptap.sdk.common.services

import com.taptap.sdk.kit.internal.openlog.ITapOpenlog

fun interface OpenLogService {
    fun obtainOpenlog(project: String, version: String): ITapOpenlog?
}
