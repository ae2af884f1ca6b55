package com.belnevio.sse.models

/**
 * One signature list of a registration response, named by data.type at data.version.
 */
data class SignatureList(
    val data: Data
) {
    data class Data(
        val type: String,
        val version: String
    )
}
