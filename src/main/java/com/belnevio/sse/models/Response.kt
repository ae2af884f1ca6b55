/*
 * Gson-mapped versioned response whose objs list holds typed entries.
 */
package com.belnevio.sse.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class Response(@SerializedName("version") var version: String,
                    @SerializedName("objs") var objs: List<Obj>
) {
    /**
     * Data stays a raw JsonElement, and its shape is not checked against type here.
     */
    data class Obj(@SerializedName("type") var type: String, @SerializedName("data") var data: JsonElement)
}
