/*
 * Holds one day's coin amount; getInt throws if either key is missing.
 */
package io.privonor.sdk.custom

import org.json.JSONObject

class PlaytimeCoinSetting(json: JSONObject) {
    val day: Int = json.getInt("Day")
    val coins: Int = json.getInt("Coins")
}
