/*
 * Gson-mapped IApplicationObject that pairs a type string supplied by the caller with an optional
 * GdisAppObjData payload under "data".
 */
package com.belnevio.sse.models.appobjects

import com.google.gson.annotations.SerializedName
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.appobjectdata.GdisAppObjData

data class GdisApplicationObject(
    @SerializedName("type")
    override var type: String,
    @SerializedName("data")
    var data: GdisAppObjData? = null,
) : IApplicationObject
