package com.taptap.sdk.gid.data.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Data class representing a Global Identifier (GID).
 * It includes an `id` field and a `updatedAt` timestamp, which is automatically
 * set to the current system time when an instance is created.
 *
 * This class supports serialization with the help of the `kotlinx.serialization`
 * plugin. The `updatedAt` field is marked as `@Transient`, meaning it is not
 * serialized; when decoded it is set to the current system time.
 *
 * @property id The unique identifier for this GID.
 * @property updatedAt The timestamp of when the GID was last updated, automatically
 *                     set to the current system time in milliseconds.
 */
@Serializable
data class Gid(
    val id: String,                // The unique identifier for the GID.
    @Transient val updatedAt: Long = System.currentTimeMillis()  // Timestamp of the last update, not serialized.
)
