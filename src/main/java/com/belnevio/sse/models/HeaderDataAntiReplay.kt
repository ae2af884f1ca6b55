package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

/**
 * Key "messageId-history" has a hyphen, so it needs SerializedName; "N/A" marks no history.
 * Every field has a default, so Gson builds it through the no-arg constructor and keeps "N/A".
 */
data class HeaderDataAntiReplay(
    @SerializedName("messageId") val messageId : String = "",
    @SerializedName("time") val time : String = "",
    @SerializedName("messageId-history") val messageIdhistory : String = "N/A",
)
