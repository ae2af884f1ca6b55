/*
 * Wraps a mutable list of scoring results, so entries can be appended after construction.
 */
package com.belnevio

data class MLScoring(
    val results: MutableList<MLScoringResults>,
)
