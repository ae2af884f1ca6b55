package com.belnevio

/**
 * Base of the SDK's errors; errorCode tells the kind of failure.
 */
open class InMobileException(
    message: String,
    val errorCode: ErrorCode
) : Exception(message) {

    enum class ErrorCode {
        FAILED
    }
}
