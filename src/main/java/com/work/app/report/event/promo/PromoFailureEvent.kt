/*
 * Reports a failed promo code as the promocode_failure event, sending the screen, the code and an
 * error description from describeThrowable.
 */
package com.work.app.report.event.promo

import com.work.app.report.event.BaseEvent
import com.work.networkext.utils.describeThrowable
import java.io.Serializable

class PromoFailureEvent(
    val screen: PromoScreen,
    val promoCode: String,
    val throwable: Throwable,
) : BaseEvent() {

    override val name: String = "promocode_failure"

    /**
     * Because this is a getter, the map and the error description are rebuilt on every read.
     */
    override val eventParameters: Map<String, Serializable> get() = mapOf(
        "screen" to screen.analyticsValue,
        "promo_code" to promoCode,
        "error_description" to throwable.describeThrowable(),
    )
}
