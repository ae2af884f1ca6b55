/*
 * Returns the fixed label "sample" on every call.
 */
package com.caltavia.and.common

object SensorLabels {
    fun sample(): String = "sample"
}
