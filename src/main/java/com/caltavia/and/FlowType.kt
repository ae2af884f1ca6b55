/*
 * Lists the flow kinds a TransactionConfig can name; CUSTOM is its default.
 */
package com.caltavia.and

enum class FlowType{
    P2P_TRANSFER,
    ACH_TRANSFER,
    LOGIN,
    ADD_CART,
    CHECKOUT,
    CUSTOM
}
