/*
 * Robolectric tests for RNPushToWalletModule as built by its package: getting or creating a wallet
 * id, the device id, the screens that tokenize and addToGooglePay start, the events sent on
 * activity results and wallet changes, and token status lookups. Promise results are read through
 * RecordingPromise and started screens through ReactTestHost.nextScreen.
 */
package com.reactlibrary.pushtowallet

import android.app.Activity
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.google.android.gms.tapandpay.TapAndPay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.RecordingPromise
import testing.ReactTestHost

@RunWith(RobolectricTestRunner::class)
class RNPushToWalletModuleTest {
    private val host = ReactTestHost()
    private val module = host.module<RNPushToWalletModule>(RNPushToWalletPackage())
    /**
     * Each key maps to itself plus " value", e.g. "name" to "name value".
     */
    private val address = JavaOnlyMap.from(
        listOf("name", "address1", "locality", "administrativeArea", "countryCode", "postalCode", "phoneNumber")
            .associateWith { "$it value" })

    /**
     * Runs the call, idles the host so queued work finishes, then expects exactly one resolved
     * value; single() throws if there are none or several.
     */
    private fun resolved(call: (RecordingPromise) -> Unit): Any? =
        RecordingPromise().also { call(it); host.idle() }.resolved.single()

    /** Pushes a card and returns the started screen's request code and intent. */
    private fun addToGooglePay() = module.addToGooglePay("opaque", 3, 4, "Ada's card", "4242", address).let { host.nextScreen()!! }

    @Test
    fun withoutWalletGetActiveWalletIdCreatesOne() {
        val walletId = resolved { module.getActiveWalletId(it) }
        assertTrue(walletId is String && walletId.isNotEmpty())
        assertEquals(TapAndPay.ACTION_CREATE_WALLET, host.nextScreen()!!.intent.action)
        // The second call resolves the same id and starts no further screen.
        assertEquals(walletId, resolved { module.getActiveWalletId(it) })
        assertNull(host.nextScreen())
    }

    @Test
    fun getDeviceIdResolvesTheDevicesId() {
        val deviceId = resolved { module.getDeviceId(it) }
        assertTrue(deviceId is String && deviceId.isNotEmpty())
    }

    @Test
    fun tokenizeStartsItsScreenWithTheCard() {
        module.tokenize("4242", 3, "Ada", 4)
        val started = host.nextScreen()!!
        // tokenize is expected to use request code 1 and put the card's last digits in the
        // "last_digits" extra.
        assertEquals(1, started.requestCode)
        assertEquals("4242", started.intent.getStringExtra("last_digits"))
    }

    @Test
    fun resultOkEmitsTokenReceivedAndCanceledEmitsNothing() {
        val started = addToGooglePay()
        // Idling and clearing first drops the events from adding the card, so only the results
        // below are counted.
        host.idle()
        host.events.clear()
        // RESULT_CANCELED must send no event.
        host.context.onActivityResult(host.activity, started.requestCode, Activity.RESULT_CANCELED, started.intent)
        assertTrue(host.events.isEmpty())

        host.context.onActivityResult(host.activity, started.requestCode, Activity.RESULT_OK, started.intent)
        // RESULT_OK sends one "tokenReceived" event whose token is the issuer token id from the
        // screen's intent.
        val (name, data) = host.events.single()
        assertEquals("tokenReceived", name)
        assertEquals(started.intent.getStringExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID), (data as ReadableMap).getString("token"))
    }

    @Test
    fun tokenStatusOfHeldAndUnknownTokens() {
        val tokenId = addToGooglePay().intent.getStringExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID)
        assertNotNull(tokenId)
        // A token added in this test reads as active; an unknown id resolves
        // STATUS_TOKEN_NOT_FOUND instead of rejecting.
        assertEquals(TapAndPay.TOKEN_STATE_ACTIVE, resolved { module.getTokenStatus(tokenId, 4, it) })
        assertEquals(TapAndPay.STATUS_TOKEN_NOT_FOUND, resolved { module.getTokenStatus("unknown", 4, it) })
    }

    @Test
    fun aChangeToTheWalletEmitsDataChanged() {
        addToGooglePay()
        // The wallet-change event is not sent at once; it appears, with null data, only after the
        // host is idled.
        assertTrue(host.events.isEmpty())
        host.idle()
        assertEquals(listOf("dataChangedInWallet" to null), host.events)
    }
}
