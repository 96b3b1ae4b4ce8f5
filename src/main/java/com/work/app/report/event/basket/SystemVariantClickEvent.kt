/*
 * Analytics event for choosing a system bet variant, with parameters rebuilt from the basket
 * bundle and the variant each time they are read.
 */
package com.work.app.report.event.basket

import com.work.api.model.SystemVariant
import com.work.app.report.event.BaseEvent
import java.io.Serializable

data class SystemVariantClickEvent(
    private val systemVariant: SystemVariant,
    private val basketEventBundle: BasketEventBundle,
) : BaseEvent() {

    override val name: String = "coupon_system_type"

    override val eventParameters: Map<String, Serializable?> get() {

        return mapOf(
            "count" to basketEventBundle.basketSize,
            "screen" to basketEventBundle.screen?.analyticsValue,
            "bet_type" to "${systemVariant.k}/${systemVariant.n}",
        )
    }
}
