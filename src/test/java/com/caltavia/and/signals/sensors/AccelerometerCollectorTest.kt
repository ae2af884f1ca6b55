/*
 * Robolectric tests for AccelerometerCollector fed by ReactTestHost's fake accelerometer. One goes
 * through OscApi to check that a sixth sample is refused; the other checks that stop() removes the
 * listener and returns the tagged lines.
 */
package com.caltavia.and.signals.sensors

import com.caltavia.and.ApiResult
import com.caltavia.and.OscApi
import com.caltavia.and.OscEnv
import com.caltavia.and.common.ResultHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ReactTestHost

@RunWith(RobolectricTestRunner::class)
class AccelerometerCollectorTest {
    private val host = ReactTestHost()
    private val sensor = host.addAccelerometer()

    /**
     * Each sample sends three values x, x+1 and x+2, so sample(1f) yields 1.0, 2.0 and 3.0.
     */
    private fun sample(x: Float) = host.sendSample(sensor, floatArrayOf(x, x + 1, x + 2))

    @Test
    fun theSixthSampleIsRefused() {
        val api = OscApi.getInstance(host.application, "client-key", OscEnv.Sandbox)
        api.getTransactionId(host.context)
        // Five samples, 0 through 4, stay within the limit; health reads plain "Success" because
        // ResultHandler publishes the status name when there is no message.
        repeat(5) { sample(it.toFloat()) }
        assertEquals("Success", api.getIntegrationHealthInfo(host.context)["accelerometer"])
        sample(5f)
        // The sixth sample turns health into "Failure: Data limit reached", the form
        // ResultHandler.fail writes.
        assertEquals("Failure: Data limit reached", api.getIntegrationHealthInfo(host.context)["accelerometer"])
    }

    @Test
    fun stopGivesTheHeaderThenTheDataLines() {
        val collector = AccelerometerCollector(ResultHandler(), host.context)
        assertEquals(ApiResult.Status.Success, collector.start("tx-1").result)
        sample(1f)
        sample(4f)

        val result = collector.stop()
        // stop must unregister the collector itself as the sensor listener.
        assertFalse(shadowOf(host.sensorManager).hasListener(collector))
        assertEquals(ApiResult.Status.Success, result.result)
        // Two samples give ten lines, each prefixed "tx-1,": the header "accelerometer" and "8",
        // then per sample the "sample" label and its three values.
        assertEquals(
            listOf("accelerometer", "8", "sample", "1.0", "2.0", "3.0", "sample", "4.0", "5.0", "6.0").map { "tx-1,$it" },
            result.data
        )
    }
}
