/*
 * Checks when a promo event counts as active and when it counts as running now, using start and
 * stop dates that are written relative to the current clock.
 */
package io.privonor.sdk.internal

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PlaytimePromoEventTest {
    /**
     * Formats now plus an offset as a UTC time with no zone suffix; for example, -3_600_000 gives
     * the time one hour ago.
     */
    private fun iso(millisFromNow: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + millisFromNow))

    private fun event(vararg pairs: Pair<String, Any>) = PlaytimePromoEvent(JSONObject(pairs.toMap()))

    @Test
    fun anEventAroundNowIsRunning() {
        val event = event("EventBoostFactor" to 2.0, "EventBoostStartDate" to iso(-3_600_000), "EventBoostStopDate" to iso(3_600_000))
        assertTrue(event.isActive)
        assertTrue(event.isRunningNow)
        assertEquals(2.0, event.factor, 0.0)
    }

    @Test
    fun factorOneOrMissingDatesIsNotActive() {
        // Without EventBoostFactor the factor is expected to default to 1.0, and that factor alone
        // keeps the event inactive even though its dates span now.
        val factorOne = event("EventBoostStartDate" to iso(-3_600_000), "EventBoostStopDate" to iso(3_600_000))
        assertEquals(1.0, factorOne.factor, 0.0)
        assertFalse(factorOne.isActive)
        assertFalse(factorOne.isRunningNow)

        // An unparseable start and a missing stop are both expected to give null dates, and that
        // is enough to make the event inactive.
        val undated = event("EventBoostFactor" to 2.0, "EventBoostStartDate" to "not a date")
        assertNull(undated.startDate)
        assertNull(undated.endDate)
        assertFalse(undated.isActive)
        assertFalse(undated.isRunningNow)
    }

    @Test
    fun anEventThatEndedIsActiveButNotRunning() {
        // isActive is expected not to depend on the clock; only isRunningNow compares the dates
        // with now.
        val ended = event("EventBoostFactor" to 2.0, "EventBoostStartDate" to iso(-7_200_000), "EventBoostStopDate" to iso(-3_600_000))
        assertTrue(ended.isActive)
        assertFalse(ended.isRunningNow)
    }
}
