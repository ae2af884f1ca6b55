/*
 * Gson-mapped registration reply holding signature lists and an optional mobile risk model result.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

data class RegistrationResponse(@SerializedName("signature_lists") var signatureList: List<SignatureList>,
                                @SerializedName("mobile_risk_model_response") var mlResponse: MobileRiskModelResponse?) {
   /**
    * Rebuilt on every read; a "malwareV2" type is keyed as "malware", so entries malwareV2 "3"
    * then malware "5" yield {"malware": "5"}, as the later entry overwrites.
    */
   val versions: Map<String, String>
       get() {
            val map = mutableMapOf<String, String>()
            for (signature in signatureList)
                map.put(signature.data.type.replace("malwareV2", "malware"), signature.data.version)
           return map
       }
}
