package com.caltavia.and.signals.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.caltavia.and.ApiResult
import com.caltavia.and.common.ResultHandler
import com.caltavia.and.common.SensorLabels
import com.caltavia.and.signals.SignalCollector
import com.caltavia.and.signals.log.SensorLog

class AccelerometerCollector(
    private val resultHandler: ResultHandler,
    private val context: Context
) : SensorEventListener, SignalCollector {
    /**
     * Every start call reuses this one result object, so earlier returned references see later
     * status and message changes.
     */
    private val sensorManager = context.getSystemService(SensorManager::class.java)
    private lateinit var headerLog: SensorLog
    private lateinit var dataLog: SensorLog
    private var accelerometer: Sensor? = null

    private val healthResult = ApiResult<String>(
        result = ApiResult.Status.Failure,
        data = null
    )

    override fun start(transactionId: String): ApiResult<String> {
        // The logs are replaced on each start, dropping lines from any previous run. They are set
        // before the sensor lookup, so stop also works after a failed start. The accelerometer
        // needs no permission.
        headerLog = SensorLog(transactionId)
        dataLog = SensorLog(transactionId)

        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        accelerometer = sensor

        if (sensor == null) {
            healthResult.result = ApiResult.Status.Failure
            healthResult.message = "Accelerometer sensor not available"
            resultHandler.publish(healthResult)

            return healthResult
        }

        // The period is in microseconds: 100000 µs between samples is 0.1 s.
        sensorManager.registerListener(
            this,
            sensor,
            100000, // 10Hz
        )
        healthResult.result = ApiResult.Status.Success
        healthResult.message = null
        resultHandler.publish(healthResult)
        return healthResult
    }

    /**
     * Unregisters the sensor listener.
     */
    override fun stop(): ApiResult<String> {
        // Unregistering first stops further samples from arriving after the count below is taken.
        sensorManager.unregisterListener(this)
        headerLog.lines.add(headerLog.formatLine("accelerometer"))
        // The header holds the label and the data line count. Five samples give a count of 20.
        headerLog.lines.add(headerLog.formatLine(dataLog.size.toString()))
        return ApiResult(
            result = ApiResult.Status.Success,
            data = (headerLog + dataLog).toMutableList()
        )
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Only accelerometer events are recorded; any other type is ignored.
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]

                // Each sample adds four lines: label, x, y and z
                if (dataLog.size + 4 <= 20) {
                    dataLog.lines.add(dataLog.formatLine(SensorLabels.sample()))
                    dataLog.lines.add(dataLog.formatLine(x.toString()))
                    dataLog.lines.add(dataLog.formatLine(y.toString()))
                    dataLog.lines.add(dataLog.formatLine(z.toString()))
                } else {
                    // The cap allows five samples (20 lines); collection then ends, so fail is
                    // called once.
                    sensorManager.unregisterListener(this)
                    resultHandler.fail("Data limit reached")
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not used
    }
}
