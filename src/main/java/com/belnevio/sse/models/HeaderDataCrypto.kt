package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

/**
 * Array peerEncPubkey is compared by identity in data-class equals and hashCode. Unset optional
 * fields default to "N/A", and algorithm names default to RSAES-OAEP, AES-256-GCM and BASE64.
 * Every field has a default, so Gson builds it through the no-arg constructor and keeps them.
 */
data class HeaderDataCrypto(

    @SerializedName("peerEncPubkey") val peerEncPubkey : Array<String> = emptyArray(),
    @SerializedName("signingPubkey") val signingPubkey : String = "",
    @SerializedName("wrappedSymEnckey") val wrappedSymEnckey : String? = null,
    @SerializedName("iv") val iv : String = "",
    @SerializedName("body-md") val bodyMd : String = "",
    @SerializedName("antiTamper-md") val antiTamperMd : String = "N/A",
    @SerializedName("antiTamperMode") val antiTamperMode : String = "N/A",
    @SerializedName("asym") val asym : String = "RSAES-OAEP", //CRYPTO Algo for asymmetric
    @SerializedName("sym") val sym : String = "AES-256-GCM", //CRYPTO Algo for symmetric
    @SerializedName("encode") val encode : String = "BASE64", //ENCODE Algo used
    @SerializedName("wrappedSymIntegKey") val wrappedSymIntegKey : String = "N/A",
)
