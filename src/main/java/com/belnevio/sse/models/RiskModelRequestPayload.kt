/*
 * Carries a nullable, changeable type tag plus a read-only list of model numbers.
 */
package com.belnevio.sse.models

internal data class RiskModelRequestPayload(
    override var type: String?,
    val models: List<Int>
    ):IAppObjectData
