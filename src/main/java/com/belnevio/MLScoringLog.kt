/*
 * Pairs a type label with a batch of scoring results as one log entry.
 */
package com.belnevio

data class MLScoringLog(
    val type: String,
    val data: MLScoring
)
