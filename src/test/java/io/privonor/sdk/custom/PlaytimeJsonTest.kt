/*
 * Checks that the JSON-backed model classes read their fields from the server's capitalised keys.
 */
package io.privonor.sdk.custom

import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class PlaytimeJsonTest {
    @Test
    fun appDetailsReadsItsFields() {
        val details = AppDetails(JSONObject("""{"Platform":"android","AndroidVersion":9,"Rating":"4.5",
            "HasInAppPurchases":true,"CategoryTranslations":[{"Name":"Jeux","Language":"fr"}]}"""))
        assertEquals("android", details.platform)
        assertEquals(9, details.androidVersion)
        assertTrue(details.hasInAppPurchases)
        // Size is absent from the JSON and is expected to read as an empty string, not null.
        assertEquals("", details.size)
        assertEquals("Jeux", details.categoryTranslations.single().name)
        assertEquals("fr", details.categoryTranslations.single().language)
    }

    @Test
    fun appDetailsRejectsNull() {
        // A null object is expected to fail at construction, with exactly this message.
        assertEquals("Null Json Object", assertThrows(IllegalArgumentException::class.java) { AppDetails(null) }.message)
    }

    @Test
    fun advancePlusConfigReadsEventsByTheGivenKeys() {
        // The list keys are passed in, so Steps fills sequentialEvents, while the absent Bonus key
        // leaves bonusEvents empty instead of failing.
        val config = PlaytimeAdvancePlusConfig(JSONObject("""{"TotalCoins":300,
            "Steps":[{"Name":"Level 5","Coins":100},{"Name":"Level 10","Coins":200}]}"""), "Steps", "Bonus")
        assertEquals(300, config.totalCoins)
        assertEquals(listOf("Level 5" to 100, "Level 10" to 200), config.sequentialEvents.map { it.name to it.coins })
        assertTrue(config.bonusEvents.isEmpty())
        // toString is expected to show an empty list as an Empty placeholder and a filled list
        // without it.
        assertTrue(config.toString().contains("bonusEvents=[ \n\tEmpty\n\t]"))
        assertFalse(config.toString().contains("sequentialEvents=[ \n\tEmpty"))
    }

    @Test
    fun coinSettingNeedsDay() {
        val setting = PlaytimeCoinSetting(JSONObject("""{"Day":2,"Coins":50}"""))
        assertEquals(2 to 50, setting.day to setting.coins)
        // Day is required: with Coins alone, the constructor is expected to let a JSONException
        // out.
        assertThrows(JSONException::class.java) { PlaytimeCoinSetting(JSONObject("""{"Coins":50}""")) }
    }
}
