/*
 * Wraps a list of strings, empty when constructed without an argument.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

data class DisabledLogs(
    @SerializedName("disabled_logs") val disabledLogs: List<String> = listOf()
)
