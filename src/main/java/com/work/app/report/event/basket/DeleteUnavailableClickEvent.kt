/*
 * Reports the first step of removing unavailable coupon entries; its parameters are exactly those
 * of the basket bundle, with nothing added.
 */
package com.work.app.report.event.basket

import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class DeleteUnavailableClickEvent(
    val basketEventBundle: BasketEventBundle
) : BaseEvent() {
    override val name get() = "coupon_remove_unavailable_step_1"

    override val eventParameters: Map<String, Serializable?> get() {
        return basketEventBundle.toAnalyticsParams()
    }
}
