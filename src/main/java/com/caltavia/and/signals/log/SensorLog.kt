package com.caltavia.and.signals.log

/**
 * Lines collected for one transaction; each line is tagged with the transaction id.
 */
class SensorLog(private val transactionId: String) {
    val lines: MutableList<String> = mutableListOf()

    val size: Int
        get() = lines.size

    fun formatLine(value: String): String = "$transactionId,$value"

    operator fun plus(other: SensorLog): List<String> = lines + other.lines
}
