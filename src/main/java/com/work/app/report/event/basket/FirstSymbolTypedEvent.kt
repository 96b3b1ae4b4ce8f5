/*
 * Reports the first character typed into the coupon sum, sent as "sum" together with the basket
 * bundle's parameters.
 */
package com.work.app.report.event.basket

import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class FirstSymbolTypedEvent(
    val symbol: String,
    val basketEventBundle: BasketEventBundle
) : BaseEvent() {
    override val name get() = "coupon_print_sum"

    override val eventParameters: Map<String, Serializable?> get() {
        // If the bundle also has "sum", its value wins.
        return mapOf("sum" to symbol) + basketEventBundle.toAnalyticsParams()
    }
}
