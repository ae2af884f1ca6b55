/*
 * Contract for collectors started under a transaction id and later stopped, each reporting an
 * ApiResult of strings.
 */
package com.caltavia.and.signals

import com.caltavia.and.ApiResult

interface SignalCollector {
    fun start(transactionId: String): ApiResult<String>

    fun stop(): ApiResult<String>
}
