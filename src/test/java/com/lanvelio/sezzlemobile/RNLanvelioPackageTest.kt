/*
 * Robolectric tests for the three modules from RNLanvelioPackage, each taken from the package
 * through ReactTestHost.module. The Zendesk tests check which help-center screen opens, its
 * extras, the locale set on Support, and the boolean each call passes to the callback; the others
 * check the dialer intent for a phone number and that the device-print black box reaches its
 * callback once on the main thread. received collects every callback's arguments in call order.
 */
package com.lanvelio.sezzlemobile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ReactTestHost
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RNLanvelioPackageTest {
    private val host = ReactTestHost()
    private val zendesk = host.module<RNZendeskModule>(RNLanvelioPackage())
    private val received = mutableListOf<List<Any?>>()
    /**
     * Each call's arguments become one list, so listOf(listOf(true)) means one call with the
     * single argument true.
     */
    private val callback = Callback { args -> received += args.toList() }
    /**
     * The "fr-CA" locale is expected to become Locale.CANADA_FRENCH.
     */
    private val user = mapOf<String, Any>("name" to "Ada", "email" to "ada@example.com", "locale" to "fr-CA")

    /**
     * null means no screen was started, which the tests use to assert that nothing opened.
     */
    private fun screen(): Intent? = host.nextScreen()?.intent

    @Test
    fun showHelpCenterOpensItWithoutContactUs() {
        zendesk.showHelpCenter(JavaOnlyMap.from(user), callback)
        assertEquals(listOf(listOf(true)), received)
        val intent = screen()!!
        assertEquals(HelpCenterActivity::class.java.name, intent.component?.className)
        // Both extras are read with a default of true, so false proves the module set them.
        assertFalse(intent.getBooleanExtra(HelpCenterActivity.EXTRA_CONTACT_US_VISIBLE, true))
        assertFalse(intent.getBooleanExtra(HelpCenterActivity.EXTRA_CONVERSATIONS_MENU, true))
        // The user's locale is expected as the help-center locale override on Support.INSTANCE.
        assertEquals(Locale.CANADA_FRENCH, Support.INSTANCE.helpCenterLocaleOverride)
    }

    @Test
    fun withoutActivityNothingOpensButTrueIsReported() {
        // Resuming with a null activity leaves the module with no current activity.
        host.context.onHostResume(null)
        zendesk.showHelpCenter(JavaOnlyMap.from(user), callback)
        zendesk.showArticleInHelpCenter(JavaOnlyMap.from(user + ("articleID" to 360.0)), callback)
        // Both calls still report true, though no screen opens.
        assertEquals(listOf(listOf(true), listOf(true)), received)
        assertNull(screen())
    }

    @Test
    fun missingLocaleReportsFalse() {
        // Without "locale" the call reports false and opens nothing.
        zendesk.showHelpCenter(JavaOnlyMap.from(user - "locale"), callback)
        assertEquals(listOf(listOf(false)), received)
        assertNull(screen())
    }

    @Test
    fun articleIdIsTruncatedToLong() {
        // React Native numbers arrive as doubles; 360.0 must reach the article screen as the long
        // 360.
        zendesk.showArticleInHelpCenter(JavaOnlyMap.from(user + ("articleID" to 360.0)), callback)
        assertEquals(listOf(listOf(true)), received)
        val intent = screen()!!
        assertEquals(ViewArticleActivity::class.java.name, intent.component?.className)
        assertEquals(360L, intent.getLongExtra(ViewArticleActivity.EXTRA_ARTICLE_ID, 0))
    }

    @Test
    fun groupIdsKeepOnlyNumbers() {
        // The string "x" is dropped, and 12.0 and 34.0 become the longs 12 and 34.
        zendesk.showGroupsInHelpCenter(JavaOnlyMap.from(user + ("groupIds" to JavaOnlyArray.from(listOf(12.0, "x", 34.0)))), callback)
        assertArrayEquals(longArrayOf(12, 34), screen()!!.getLongArrayExtra(HelpCenterActivity.EXTRA_SECTION_IDS))

        // An array with no numbers, and a map with no groupIds, open no screen.
        zendesk.showGroupsInHelpCenter(JavaOnlyMap.from(user + ("groupIds" to JavaOnlyArray.from(listOf("x")))), callback)
        zendesk.showGroupsInHelpCenter(JavaOnlyMap.from(user), callback)
        assertNull(screen())
        // Three true results, one per call, including the two that opened nothing.
        assertEquals(listOf(listOf(true), listOf(true), listOf(true)), received)
    }

    @Test
    fun callOpensTheDialerOrSaysThereIsNoNumber() {
        val phone = host.module<RNPhoneUtilsModule>(RNLanvelioPackage())
        // Must start a dial intent with a tel: URI and leave the callback uncalled.
        phone.call("+15550100", callback)
        val intent = shadowOf(host.application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals(Uri.fromParts("tel", "+15550100", null), intent.data)
        assertTrue(received.isEmpty())

        // A null number calls back once with the apology text instead of dialing.
        phone.call(null, callback)
        assertEquals(listOf(listOf("Sorry, phone number is not available")), received)
    }

    @Test
    fun blackBoxReachesTheCallbackOnceOnTheMainThread() {
        val threads = mutableListOf<Thread>()
        // The callback records its arguments and the thread it ran on.
        host.module<RNLanvelioIovationDevicePrintModule>(RNLanvelioPackage())
            .getBlackBox { args -> received += args.toList(); threads += Thread.currentThread() }
        // The black box may arrive after getBlackBox returns, so the loop idles the host every 10
        // ms until the callback runs or five seconds pass.
        val deadline = System.currentTimeMillis() + 5000
        while (received.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            host.idle()
        }
        // A further wait and idle gives a second callback time to appear, so the size check would
        // catch it.
        Thread.sleep(50)
        host.idle()
        assertEquals(1, received.size)
        assertTrue((received.single().single() as String).isNotEmpty())
        // The only recorded thread must be the main looper's.
        assertEquals(listOf(Looper.getMainLooper().thread), threads)
    }
}
