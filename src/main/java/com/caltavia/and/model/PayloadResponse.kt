/*
 * Gson fills beaconIDs and oscId from JSON keys of the same names.
 */
package com.caltavia.and.model

import com.google.gson.annotations.SerializedName

data class PayloadResponse(@SerializedName("beaconIDs") val beaconIDs : List<String>, @SerializedName("oscId") val oscId:String)
