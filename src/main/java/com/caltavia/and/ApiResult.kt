package com.caltavia.and

/**
 * Outcome of an SDK call: its status, its data, and a message that tells why it failed.
 */
data class ApiResult<T>(
    var result: Status,
    val data: List<T>?,
    var message: String? = null
) {
    enum class Status {
        Success,
        Failure
    }
}
