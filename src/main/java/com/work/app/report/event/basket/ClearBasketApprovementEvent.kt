/*
 * Reports the answer at the second clear-all step, yes or no from isAgree, followed by the basket
 * bundle parameters.
 */
package com.work.app.report.event.basket

import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class ClearBasketApprovementEvent(
    val isAgree: Boolean,
    val basketEventBundle: BasketEventBundle,
) : BaseEvent() {

    override val name: String = "coupon_delete_all_step_2"

    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        "type" to if (isAgree) "yes" else "no"
    ) + basketEventBundle.toAnalyticsParams()
}
