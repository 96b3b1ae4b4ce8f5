/*
 * Reports acceptance of a coefficient change. It maps the chosen strategy to an analytics label
 * and appends the basket bundle's count, screen and bet type parameters.
 */
package com.work.app.report.event.basket

import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class AcceptClickEvent(
    val basketEventBundle: BasketEventBundle,
    val strategyOfChangedCoefficient: StrategyOfChangedCoefficient,
) : BaseEvent() {

    override val name: String = "coupon_coef_change"

    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        "type" to "accept",
        "enabled" to when (strategyOfChangedCoefficient) {
            StrategyOfChangedCoefficient.NONE -> "only_now"
            StrategyOfChangedCoefficient.ONLY_INCREASED -> "only_increased"
            StrategyOfChangedCoefficient.ALL -> "all"
        }
    ) + basketEventBundle.toAnalyticsParams()
}
