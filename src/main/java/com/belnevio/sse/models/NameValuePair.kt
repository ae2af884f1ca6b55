/*
 * Gson-mapped name/value pair where only the value may be null.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

data class NameValuePair(
    @SerializedName("name")
    var name: String,

    @SerializedName("value")
    var value: String? = null
)
