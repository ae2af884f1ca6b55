/*
 * Wraps one token string as an application object of type afa_token, which Gson writes as
 * data.afa_token.
 */
package com.belnevio.sse.models.appobjects

import com.google.gson.annotations.SerializedName
import com.belnevio.sse.models.IApplicationObject

data class AFATokenApplicationObject(
    val data: Data
    ) : IApplicationObject {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    override var type: String = "afa_token"

    companion object {
        fun create(afaToken: String): AFATokenApplicationObject {
            return AFATokenApplicationObject(Data(afaToken))
        }
    }

    data class Data(
        @SerializedName("afa_token")
        val afaToken: String)
}
