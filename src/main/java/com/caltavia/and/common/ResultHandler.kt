package com.caltavia.and.common

import com.caltavia.and.ApiResult

/**
 * Keeps a collector's latest health: its last published result, or a failure recorded after it.
 */
class ResultHandler {
    var health: String? = null
        private set

    fun publish(result: ApiResult<String>) {
        health = result.message?.let { "${result.result}: $it" } ?: result.result.name
    }

    fun fail(message: String) {
        health = "${ApiResult.Status.Failure}: $message"
    }
}
