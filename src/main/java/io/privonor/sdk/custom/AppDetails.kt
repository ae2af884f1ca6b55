/*
 * Builds app listing details from a JSON object, reading each known key with lenient opt accessors
 * so a missing key falls back to an empty string, 0 or false. The nested category translations
 * array becomes a list of CategoryTranslation, or an empty list when the array is absent.
 */
package io.privonor.sdk.custom

import org.json.JSONObject

class AppDetails(json: JSONObject?) {
    val platform: String
    val androidVersion: Int
    val rating: String
    val numOfRatings: String
    val size: String
    val installs: String
    val ageRating: String
    val category: String
    val hasInAppPurchases: Boolean
    var categoryTranslations: List<CategoryTranslation>

    init {
        // A null object is rejected up front; every other field tolerates missing keys.
        if (json == null) {
            throw IllegalArgumentException("Null Json Object")
        }
        platform = json.optString("Platform")
        androidVersion = json.optInt("AndroidVersion")
        rating = json.optString("Rating")
        numOfRatings = json.optString("NumOfRatings")
        size = json.optString("Size")
        installs = json.optString("Installs")
        ageRating = json.optString("AgeRating")
        category = json.optString("Category")
        hasInAppPurchases = json.optBoolean("HasInAppPurchases")
        val categoryTranslationsArray = json.optJSONArray("CategoryTranslations")

        categoryTranslations = categoryTranslationsArray?.let { arrayRef ->
            (0..<arrayRef.length()).map {
                // getJSONObject throws if an element is not an object, so one malformed entry
                // fails the whole constructor.
                val jObject = arrayRef.getJSONObject(it)
                CategoryTranslation(jObject)
            }
        } ?: emptyList()
    }
}
