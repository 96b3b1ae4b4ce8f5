/*
 * Reports a tap on the coupon settings. Its parameters are only the basket bundle's count, screen
 * and bet type.
 */
package com.work.app.report.event.basket

import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class BasketSettingsClickEvent(val basketEventBundle: BasketEventBundle) : BaseEvent() {

    override val name: String = "coupon_settings"

    override val eventParameters: Map<String, Serializable?> get() = basketEventBundle.toAnalyticsParams()
}
