/*
 * Settings for one account, where only the account ID and server keys must be given.
 */
package com.belnevio

import kotlinx.serialization.Serializable

/**
 * When decoded with kotlinx.serialization, fields missing from the input take their null defaults.
 */
@Serializable
data class InMobileConfig(
    val accountID: String,
    val serverKeys: InMobileServerKeys,
    val appID: String? = null,
    val advertisingID: String? = null,
    val registerURL: String? = null,
    val logURL: String? = null,
    val sigListUpdateInterval: Int? = null
)
