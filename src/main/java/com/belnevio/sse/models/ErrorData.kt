/*
 * Carries one mutable, non-null type string that can be reassigned.
 */
package com.belnevio.sse.models

data class ErrorData(
    var type: String
)
