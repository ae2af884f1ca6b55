/*
 * Reads an event's name and coin count from JSON; missing keys give "" and 0.
 */
package io.privonor.sdk.custom

import org.json.JSONObject

class PlaytimeAdvancePlusEvent(json: JSONObject) {
    val name: String = json.optString("Name")
    val coins: Int = json.optInt("Coins")

    override fun toString(): String = "PlaytimeAdvancePlusEvent{\n\tname=$name\n\t coins=$coins\n\t}"
}
