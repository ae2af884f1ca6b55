package io.privonor.sdk.custom

import org.json.JSONObject

/**
 * The category's name in one language; absent keys read as "".
 */
class CategoryTranslation(json: JSONObject) {
    val name: String = json.optString("Name")
    val language: String = json.optString("Language")
}
