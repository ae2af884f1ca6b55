/*
 * Holds one flow type, which falls back to CUSTOM when omitted.
 */
package com.caltavia.and

data class TransactionConfig(val flow:FlowType = FlowType.CUSTOM)
