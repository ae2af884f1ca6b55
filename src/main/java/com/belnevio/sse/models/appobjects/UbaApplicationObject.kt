/*
 * Gson-mapped IApplicationObject that pairs a type string supplied by the caller with a mutable
 * UbaData payload, which defaults to null.
 */
package com.belnevio.sse.models.appobjects

import com.google.gson.annotations.SerializedName
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.UbaData

data class UbaApplicationObject(
    @SerializedName("type")
    override var type: String,
    @SerializedName("data")
    var data: UbaData? = null
) : IApplicationObject
