/*
 * Gson-mapped aggregate log record that implements IApplicationObject and bundles the collected
 * log lists with transaction and SDK metadata.
 */
package com.belnevio.sse.models.appobjects

import com.google.gson.annotations.SerializedName
import com.belnevio.MLScoringLog
import com.belnevio.sse.models.IApplicationObject

/**
 * Type defaults to "aggregate_log", and only data, sdkVersion and logCollectionTime must be given.
 * The type and data fields have no SerializedName, so Gson keys them by their property names.
 */
data class LogsApplicationObject(
    override var type: String = "aggregate_log",
    val data: Map<String, List<*>>,
    @SerializedName("transaction_id")
    val transactionId: String? = null,
    @SerializedName("checked_at")
    val checkedAt: String? = null,
    @SerializedName("sdk_version")
    val sdkVersion: String,
    @SerializedName("ia_id_3")
    val iaId3: String? = null,
    @SerializedName("log_collection_time_seconds")
    val logCollectionTime: Float,
    @SerializedName("mobile_risk_model_result")
    var mobileRiskResults: MLScoringLog? = null
) : IApplicationObject
