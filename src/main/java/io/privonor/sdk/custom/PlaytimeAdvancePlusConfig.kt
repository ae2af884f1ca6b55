/*
 * Parses a reward configuration from JSON into coin totals and two event lists whose array keys
 * are supplied by the caller, so one layout can be read under different key names. Both lists are
 * filled during construction through addEvents, and toString renders the whole config as an
 * indented multi-line block.
 */
package io.privonor.sdk.custom

import org.json.JSONArray
import org.json.JSONObject

class PlaytimeAdvancePlusConfig(
    json: JSONObject,
    sequentialEventsKey: String?,
    bonusEventsKey: String?
) {

    val totalCoins: Int = json.optInt("TotalCoins")
    val sequentialEvents: List<PlaytimeAdvancePlusEvent> =
        ArrayList<PlaytimeAdvancePlusEvent>().apply {
            // If the array is missing under the given key, addEvents receives null and the list
            // stays empty rather than failing.
            addEvents(this, json.optJSONArray(sequentialEventsKey))
        }
    val bonusEvents: List<PlaytimeAdvancePlusEvent> =
        ArrayList<PlaytimeAdvancePlusEvent>().apply {
            addEvents(this, json.optJSONArray(bonusEventsKey))
        }
    val highestBonusEventCoins: Int = json.optInt("HighestBonusEventCoins")
    val highestSequentialEventCoins: Int = json.optInt("HighestSequentialEventCoins")

    private fun addEvents(
        target: MutableList<PlaytimeAdvancePlusEvent>,
        array: JSONArray?
    ) {
        if (array != null) {
            for (i in 0 until array.length()) {
                // getJSONObject throws when an element is not an object, which aborts construction
                // of the whole config.
                val jsonObject = array.getJSONObject(i)
                target.add(PlaytimeAdvancePlusEvent(jsonObject))
            }
        }
    }

    override fun toString(): String {
        val builder = StringBuilder("PlaytimeAdvancePlusConfig{")
        builder.append("\n\ttotalCoins=")
            .append(totalCoins)
            .append("\n\tsequentialEvents=[ ")
        // An empty list prints an Empty marker; otherwise every event is followed by a comma, the
        // last one included.
        if (sequentialEvents.isEmpty()) {
            builder.append("\n\tEmpty")
        }
        for (e in sequentialEvents) {
            builder.append(e.toString()).append(",")
        }
        builder.append("\n\t],\n\t bonusEvents=[ ")
        if (bonusEvents.isEmpty()) {
            builder.append("\n\tEmpty")
        }
        for (e in bonusEvents) {
            builder.append(e.toString()).append(",")
        }
        builder.append("\n\t],\n\t highestBonusEventCoins=")
            .append(highestBonusEventCoins)
            .append("\n\t highestSequentialEventCoins=")
            .append(highestSequentialEventCoins)
            .append("\n\t}")
        return builder.toString()
    }
}
