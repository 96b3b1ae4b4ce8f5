/*
 * Reports an attempt to apply a promo code as the promocode_attempt analytics event, sending the
 * screen's analytics value and the entered code.
 */
package com.work.app.report.event.promo

import com.work.app.report.event.BaseEvent
import java.io.Serializable

class PromoAttemptEvent(
    val screen: PromoScreen,
    val promoCode: String,
) : BaseEvent() {

    override val name: String = "promocode_attempt"

    override val eventParameters: Map<String, Serializable> get() = mapOf(
        "screen" to screen.analyticsValue,
        "promo_code" to promoCode,
    )
}
