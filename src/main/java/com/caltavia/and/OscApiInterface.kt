/*
 * The two calls OscApi answers: a new transaction id and a health map.
 */
package com.caltavia.and

import android.content.Context

interface OscApiInterface {
    fun getTransactionId(context: Context): String

    fun getIntegrationHealthInfo(context: Context): Map<String, String>
}
