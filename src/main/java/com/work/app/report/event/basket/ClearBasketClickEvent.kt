/*
 * Reports the first step of deleting everything from the coupon. It sends only the basket bundle
 * parameters.
 */
package com.work.app.report.event.basket

import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class ClearBasketClickEvent(val basketEventBundle: BasketEventBundle) : BaseEvent() {

    override val name: String = "coupon_delete_all_step_1"

    override val eventParameters: Map<String, Serializable?> get() = basketEventBundle.toAnalyticsParams()
}
