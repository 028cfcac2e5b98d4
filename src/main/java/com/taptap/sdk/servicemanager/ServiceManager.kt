/*
 * A registry keyed by type that many threads may read and write.
 */
package com.taptap.sdk.servicemanager

import java.util.concurrent.ConcurrentHashMap

/** Hands out the services that the SDK's parts register, by their type. */
object ServiceManager {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> registerService(type: Class<T>, service: T) {
        services[type] = service
    }

    /**
     * An unregistered type gives null, and a later registration replaces an earlier one.
     */
    fun <T> getService(type: Class<T>): T? = type.cast(services[type])
}
