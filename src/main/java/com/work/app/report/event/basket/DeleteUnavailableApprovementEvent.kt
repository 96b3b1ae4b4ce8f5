/*
 * Reports the answer at the second step of removing unavailable entries from the coupon:
 * "continue" if agreed, otherwise "cancel".
 */
package com.work.app.report.event.basket

import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class DeleteUnavailableApprovementEvent(
    val isAgree: Boolean,
    val basketEventBundle: BasketEventBundle
) : BaseEvent() {
    override val name get() = "coupon_remove_unavailable_step_2"

    override val eventParameters: Map<String, Serializable?> get() {
        // With map plus the right side wins, so a "type" key from the bundle would replace this
        // one.
        return mapOf("type" to if(isAgree) "continue" else "cancel") + basketEventBundle.toAnalyticsParams()
    }
}
