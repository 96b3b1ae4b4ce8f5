/*
 * Reports a change of coupon bet type tab. It records whether the change came from a click or a
 * swipe, alongside the basket bundle parameters.
 */
package com.work.app.report.event.basket

import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class BasketTabSelectedEvent(
    val byClick: Boolean,
    val basketEventBundle: BasketEventBundle,
) : BaseEvent() {

    override val name: String = "coupon_bet_type"

    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        "type" to if (byClick) "click" else "swipe"
    ) + basketEventBundle.toAnalyticsParams()
}
