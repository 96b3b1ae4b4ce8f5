/*
 * Reports cancelling at the coupon's coefficient-change prompt, sending "type" = "cancel", the
 * chosen strategy and the basket bundle's parameters.
 */
package com.work.app.report.event.basket

import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class RefuseClickEvent(
    val basketEventBundle: BasketEventBundle,
    val strategyOfChangedCoefficient: StrategyOfChangedCoefficient
) : BaseEvent() {
    override val name get() = "coupon_coef_change"

    override val eventParameters: Map<String, Serializable?> get() {
        return mapOf(
            "type" to "cancel",
            "enabled" to when(strategyOfChangedCoefficient) {
                StrategyOfChangedCoefficient.NONE -> "only_now"
                StrategyOfChangedCoefficient.ONLY_INCREASED -> "only_increased"
                StrategyOfChangedCoefficient.ALL -> "all"
            }
        ) + basketEventBundle.toAnalyticsParams()
    }
}
