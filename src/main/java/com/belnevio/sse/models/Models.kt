/*
 * Wraps a list of MLModel entries as a single object.
 */
package com.belnevio.sse.models

data class Models(
    val models: List<MLModel>
)
