/*
 * getTransactionId makes a random UUID and starts a new accelerometer collection under it, with a
 * fresh ResultHandler that getIntegrationHealthInfo then reads. The health map always has the
 * environment's name, and it gains an accelerometer entry only once that handler holds a value.
 * getInstance uses only env and builds a new instance on each call.
 */
package com.caltavia.and

import android.app.Application
import android.content.Context
import com.caltavia.and.common.ResultHandler
import com.caltavia.and.signals.sensors.AccelerometerCollector
import java.util.UUID

/**
 * Each transaction id starts a new accelerometer collection; the previous one is stopped.
 */
class OscApi private constructor(private val env: OscEnv) : OscApiInterface {
    private var collector: AccelerometerCollector? = null
    private var resultHandler: ResultHandler? = null

    override fun getTransactionId(context: Context): String {
        val transactionId = UUID.randomUUID().toString()
        // Stopping the old collector first keeps at most one running per instance; on the first
        // call collector is null and nothing is stopped.
        collector?.stop()
        val handler = ResultHandler()
        resultHandler = handler
        collector = AccelerometerCollector(handler, context).apply { start(transactionId) }
        return transactionId
    }

    override fun getIntegrationHealthInfo(context: Context): Map<String, String> {
        val info = mutableMapOf("environment" to env.name)
        resultHandler?.health?.let { info["accelerometer"] = it }
        return info
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(application: Application, clientKey: String, env: OscEnv): OscApiInterface =
            OscApi(env)
    }
}
