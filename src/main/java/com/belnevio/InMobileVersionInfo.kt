/*
 * Holds a runtime's wrapper variant, version, localized version and extra key-value data.
 */
package com.belnevio

data class InMobileVersionInfo(
    val wrapperVariant: String,
    val version: String,
    val localizedVersion: String,
    val additionalData: Map<String, String>
)
