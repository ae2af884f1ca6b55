/*
 * Pairs a type string with its CustomerMessageData payload, serializable through
 * java.io.Serializable.
 */
package com.belnevio.sse.models

import java.io.Serializable

data class CustomerMessage(
    val type: String,
    val data: CustomerMessageData
) : Serializable
