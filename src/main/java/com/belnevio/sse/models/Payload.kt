package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped message that carries an encrypted body string alongside its header and integrity
 * parts, all three required.
 */
data class Payload(
    @SerializedName("encryptedBody")
    var encryptedBody: String,

    @SerializedName("header")
    var header: PayloadHeader,

    @SerializedName("integrity")
    var integrity: PayloadIntegrity,
)
