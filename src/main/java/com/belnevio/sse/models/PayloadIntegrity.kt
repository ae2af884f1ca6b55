/*
 * Gson-mapped integrity record holding a signature, a message authentication code and a type
 * label, with the last two defaulted by the Kotlin constructor.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

data class PayloadIntegrity(@SerializedName("signature") var signature: String,
                            @SerializedName("messageAuthenticationCode") val messageAuthenticationCode: String = "N/A",
                            @SerializedName("type") var type: String = "signature"
)
