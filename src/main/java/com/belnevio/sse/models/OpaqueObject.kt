/*
 * Gson-mapped container that bundles application objects with their metadata under the keys
 * version, objs and metadata.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

data class OpaqueObject(
    @SerializedName("version")
    var version: String = "1.1",

    @SerializedName("objs")
    var objs: List<IApplicationObject>,

    @SerializedName("metadata")
    var metadata: Metadata
)
