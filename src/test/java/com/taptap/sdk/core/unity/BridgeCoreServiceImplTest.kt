/*
 * Drives the engine bridge with JSON strings and checks what reached the server's list, the init
 * callback, logcat and the daily log file. The server list and the SDK objects keep state across
 * tests in one run, so setUp clears the list and each test inits before sending. Assertions read
 * the last request's body and its properties object.
 */
package com.taptap.sdk.core.unity

import android.app.Activity
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.server.TapServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BridgeCoreServiceImplTest {
    private val bridge = BridgeCoreServiceImpl()
    private val results = mutableListOf<String>()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        bridge.addInitCallback { results += it }
        // Without this, requests from earlier tests would still be counted.
        TapServer.received.clear()
    }

    /**
     * Only the two required fields are given, so region is 0 and logging is on.
     */
    private fun initBridge(json: String = """{"clientId":"c1","clientToken":"t1"}""") =
        bridge.initWithSession(activity, json, null)

    private fun lastBody() = JSONObject(TapServer.received.last().body)

    private fun lastProperties() = lastBody().getJSONObject("properties")

    @Test
    fun eachInitOutcomeReachesTheCallbackWithItsSession() {
        val ok = initBridge()
        assertEquals("""{"code":0,"message":"success","data":"$ok"}""", results.last())
        // A blank string and JSON without clientToken both fail, and each still gets its own
        // session.
        for (bad in listOf(" ", """{"clientId":"c1"}""")) {
            val session = initBridge(bad)
            val result = JSONObject(results.last())
            assertEquals(1000, result.getInt("code"))
            assertEquals(session, result.getString("data"))
            // Every init takes a new session, so a failed one never reuses the successful number.
            assertNotEquals(ok, session)
        }
        activity.finish()
        // Finishing the activity makes the next init fail with its own message.
        initBridge()
        assertEquals("activity is destroyed or finishing", JSONObject(results.last())["message"])
    }

    @Test
    fun eventsCarryCommonPropertiesUserAndDeviceId() {
        initBridge()
        bridge.addCommonProperty("channel", "store")
        bridge.addCommonProperties("""{"tier":"gold"}""")
        bridge.setUserID("u1")
        bridge.logEvent("level_up", """{"level":3}""")
        assertEquals("https://service-cn.example/event", TapServer.received.last().url)
        assertEquals("level_up", lastBody()["type"])
        assertEquals("u1", lastBody()["user_id"])
        assertEquals(bridge.getDeviceId(), lastBody()["device_id"])
        // Two calls agree, since the first one stores the id in preferences.
        assertEquals(bridge.getDeviceId(), bridge.getDeviceId())
        assertEquals(3, lastProperties()["level"])
        assertEquals("store", lastProperties()["channel"])

        bridge.clearCommonProperty("channel")
        bridge.clearUser()
        // Text that is not JSON still sends the event, carrying only the common properties that
        // are left.
        bridge.logEvent("level_up", "not json")
        assertFalse(lastBody().has("user_id"))
        assertFalse(lastProperties().has("channel"))
        assertEquals("gold", lastProperties()["tier"])
        bridge.clearAllCommonProperties()
        bridge.logEvent("level_up", null)
        assertEquals(0, lastProperties().length())
    }

    @Test
    fun purchaseAndDeviceLoginEventsCarryTheirFieldsAndOaid() {
        initBridge()
        bridge.setOAID("o1")
        bridge.logPurchasedEvent("order1", "gems", 600, "CNY", "card", """{"vip":true}""")
        assertEquals("o1", lastBody()["oaid"])
        assertEquals("order1", lastProperties()["order_id"])
        assertEquals(600L, lastProperties().getLong("amount"))
        assertEquals(true, lastProperties()["vip"])
        bridge.logDeviceLoginEvent()
        assertEquals("device_login", lastBody()["type"])
    }

    @Test
    fun devicePropertiesNeedValidJson() {
        initBridge()
        bridge.deviceUpdate("not json")
        // Device and user calls send nothing for text that is not JSON, and init itself sends no
        // request, so the list stays empty.
        assertTrue(TapServer.received.isEmpty())
        bridge.userAdd("""{"coins":5}""")
        assertEquals("https://service-cn.example/user", TapServer.received.last().url)
        assertEquals("add", lastBody()["type"])
        assertEquals(5, lastProperties()["coins"])
    }

    @Test
    fun uaLanguageAndRegionReachTheNextRequest() {
        // Plain init this time; region 1 selects the international host.
        bridge.init(activity, """{"clientId":"c1","clientToken":"t1","region":1}""", null)
        bridge.setPlatformAndVersion("Unity", "2022.3")
        bridge.setSDKArtifact("Unity")
        bridge.updateLanguage(2)
        bridge.logDeviceLoginEvent()
        val request = TapServer.received.last()
        assertEquals("https://service-intl.example/event", request.url)
        // The artifact replaces the default, and platforms follow in the order they were added.
        assertEquals("SDKArtifact=Unity&Unity=2022.3", request.headers["X-UA"])
        assertEquals("en", request.headers["Accept-Language"])
        // rnd is shared, so it is reset right after the one request that needs the development
        // host.
        TapTapKit.rnd = true
        bridge.logDeviceLoginEvent()
        TapTapKit.rnd = false
        assertEquals("https://service-dev-intl.example/event", TapServer.received.last().url)
    }

    @Test
    fun sendOpenLogReportsThroughTheOpenLogService() {
        initBridge()
        bridge.sendOpenLog("game", "1.0", "open_shop", """{"shop":"main"}""")
        // Open logs go to /openlog with the project and action at the top level and the properties
        // nested.
        assertEquals("https://service-cn.example/openlog", TapServer.received.last().url)
        assertEquals("game", lastBody()["project"])
        assertEquals("open_shop", lastBody()["action"])
        assertEquals("main", lastProperties()["shop"])
        bridge.sendOpenLog("game", "1.0", "open_bag", "not json")
        assertEquals(0, lastProperties().length())
        bridge.sendOpenLog("game", "1.0", " ", null)
        // A blank action sends nothing, so the count stays at two.
        assertEquals(2, TapServer.received.size)
    }

    @Test
    fun logLinesReachTodaysFileUnlessLoggingIsOff() {
        initBridge()
        // A blank user id is refused and logged under the BridgeCoreServiceImpl tag.
        bridge.setUserID("")
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        // The file lives in filesDir and is named for today's date as yyyyMMdd.
        val file = File(activity.filesDir, "tapsdk_$today.log")
        assertTrue(file.readText().contains("BridgeCoreServiceImpl: setUserID userId is blank"))
        assertTrue(ShadowLog.getLogsForTag("BridgeCoreServiceImpl").any { it.msg == "setUserID userId is blank" })

        // enableLog false in the new options silences later lines.
        initBridge("""{"clientId":"c1","clientToken":"t1","enableLog":false}""")
        bridge.logEvent(null, null)
        // Any empty arg return line from this call must stay out of the file.
        assertFalse(file.readText().contains("empty arg return"))
    }
}
