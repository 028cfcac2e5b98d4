/*
 * Checks that Gid's updatedAt stays out of JSON in both directions and that decoding sets it to
 * the current time.
 */
package com.taptap.sdk.gid.data.response

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GidTest {
    @Test
    fun decodesWithUpdatedAtNowAndEncodesWithoutIt() {
        val before = System.currentTimeMillis()
        val gid = Json.decodeFromString<Gid>("""{"id":"g1"}""")
        assertEquals("g1", gid.id)
        assertTrue(gid.updatedAt >= before)
        assertEquals("""{"id":"g1"}""", Json.encodeToString(Gid("g1", 5)))
    }
}
