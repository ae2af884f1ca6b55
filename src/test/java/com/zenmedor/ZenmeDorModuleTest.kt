/*
 * Robolectric tests for ZenmeDorModule from its package: initOscilar with an environment number,
 * then transaction ids and health info read through RecordingPromise. They check that calls before
 * init reject, how the number picks the environment, and what the accelerometer entry reports with
 * and without a sensor.
 */
package com.zenmedor

import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.RecordingPromise
import testing.ReactTestHost

@RunWith(RobolectricTestRunner::class)
class ZenmeDorModuleTest {
    private val host = ReactTestHost()
    private val module = host.module<ZenmeDorModule>(ZenmeDorPackage())

    private fun transactionId(): Any? = RecordingPromise().also { module.generateTransactionID(it) }.resolved.single()

    private fun health(): ReadableMap =
        RecordingPromise().also { module.getIntegrationHealthInfo(it) }.resolved.single() as ReadableMap

    @Test
    fun initThenTransactionIdStartsTheAccelerometer() {
        host.addAccelerometer()
        val init = RecordingPromise()
        // 2 selects Prod, and init resolves with null.
        module.initOscilar("client-key", 2, init)
        assertEquals(listOf(null), init.resolved)

        val first = transactionId()
        assertTrue(first is String && first.isNotEmpty())
        // Each call yields a new id.
        assertTrue(first != transactionId())
        assertEquals("Prod", health().getString("environment"))
        assertEquals("Success", health().getString("accelerometer"))
        // A sensor listener must be registered once a transaction id has been made.
        assertTrue(shadowOf(host.sensorManager).listeners.isNotEmpty())
    }

    @Test
    fun callsBeforeInitReject() {
        val transaction = RecordingPromise()
        module.generateTransactionID(transaction)
        // Before init, each call rejects with its own error code.
        assertEquals("ERROR_GETTING_TRANSACTION_ID", transaction.rejectedCode)
        val health = RecordingPromise()
        module.getIntegrationHealthInfo(health)
        assertEquals("ERROR_GETTING_HEALTH_INFO", health.rejectedCode)
    }

    @Test
    fun unknownEnvironmentFallsBackToSandbox() {
        // 7 is past the last OscEnv, so the environment falls back to Sandbox; with no transaction
        // id yet there is no accelerometer entry.
        module.initOscilar("client-key", 7, RecordingPromise())
        assertEquals("Sandbox", health().getString("environment"))
        assertNull(health().getString("accelerometer"))
    }

    @Test
    fun healthReportsSensorThenSuccess() {
        module.initOscilar("client-key", 0, RecordingPromise())
        transactionId()
        // With no accelerometer on the host, the entry holds the failure text.
        assertEquals("Failure: Accelerometer sensor not available", health().getString("accelerometer"))

        host.addAccelerometer()
        // After the sensor is added, the next transaction id starts a new collector whose health
        // is Success; the environment stays Dev from the init value 0.
        transactionId()
        assertEquals("Success", health().getString("accelerometer"))
        assertEquals("Dev", health().getString("environment"))
    }
}
