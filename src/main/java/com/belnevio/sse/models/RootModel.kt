/*
 * Holds root-status fields decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties; each value may be null.
 */
package com.belnevio.sse.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so direct construction needs all six arguments.
 */
@Serializable
internal data class RootModel(
    @SerialName("root_status_code") val rootStatus: String?,
    @SerialName("root_status_reason_code") val rootReasonCode: String?,
    @SerialName("sdk_version") val sdkVersion: String?,
    @SerialName("root_version") val rootVersion: String?,
    @SerialName("sigfile_version") val sigFileVersion: String?,
    @SerialName("root_list") val rootList: List<String>?
)
