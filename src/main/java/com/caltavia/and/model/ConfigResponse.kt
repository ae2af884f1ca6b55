/*
 * Gson maps the txIDs and beaconIDs JSON arrays onto these lists.
 */
package com.caltavia.and.model

import com.google.gson.annotations.SerializedName

data class ConfigResponse(@SerializedName("txIDs") val txIDs:List<String>,
@SerializedName("beaconIDs") val  beaconIDs:List<String>)
