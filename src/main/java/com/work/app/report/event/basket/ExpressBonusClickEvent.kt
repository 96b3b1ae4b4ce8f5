/*
 * Reports a tap on the coupon bonus details; every parameter comes from the basket bundle, so the
 * event adds only its name.
 */
package com.work.app.report.event.basket

import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class ExpressBonusClickEvent(
    val basketEventBundle: BasketEventBundle
) : BaseEvent() {
    override val name get() = "coupon_bonus_details"

    override val eventParameters: Map<String, Serializable?> get() {
        return basketEventBundle.toAnalyticsParams()
    }
}
