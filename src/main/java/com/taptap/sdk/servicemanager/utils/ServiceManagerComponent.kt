/*
 * Wires OpenLogService to sendRequest. Each reporter posts the SDK project and version it was made
 * for, together with the action and properties, to /openlog.
 */
package com.taptap.sdk.servicemanager.utils

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.kit.internal.sendRequest
import com.taptap.sdk.servicemanager.ServiceManager
import org.json.JSONObject

/** Registers the SDK's own services once, when first referenced. */
object ServiceManagerComponent {
    /**
     * Runs on first access to this object, so until then getService(OpenLogService) gives null.
     */
    init {
        // This service never gives null. The properties become a nested JSON object.
        ServiceManager.registerService(OpenLogService::class.java, OpenLogService { sdkProject, sdkVersion ->
            ITapOpenlog { project, action, properties ->
                sendRequest(
                    "/openlog", JSONObject()
                        .put("sdk_project", sdkProject)
                        .put("sdk_version", sdkVersion)
                        .put("project", project)
                        .put("action", action)
                        .put("properties", JSONObject(properties))
                )
            }
        })
    }
}
