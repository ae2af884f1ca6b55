/*
 * Carries a content type, a ConfirmationData payload and a priority that may be null.
 */
package com.belnevio.sse.models

import java.io.Serializable

data class CustomerMessageData(
    val contentType: String,
    val data: ConfirmationData,
    val priority: String?,
) : Serializable
