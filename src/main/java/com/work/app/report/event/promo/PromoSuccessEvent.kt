/*
 * Reports an accepted promo code as the promocode_success event, sending the same screen and code
 * parameters as the attempt event.
 */
package com.work.app.report.event.promo

import com.work.app.report.event.BaseEvent
import java.io.Serializable

class PromoSuccessEvent(
    val screen: PromoScreen,
    val promoCode: String,
) : BaseEvent() {

    override val name: String = "promocode_success"

    override val eventParameters: Map<String, Serializable> get() = mapOf(
        "screen" to screen.analyticsValue,
        "promo_code" to promoCode,
    )
}
