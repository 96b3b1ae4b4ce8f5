/*
 * Shared basket context appended to several basket events as count, screen and bet_type. A null
 * screen is sent as a null value.
 */
package com.work.app.report.event.basket

import com.work.app.model.CouponType
import com.work.app.model.Screen
import java.io.Serializable

data class BasketEventBundle(
    val screen: Screen?,
    val basketSize: Int,
    val basketType: CouponType,
) {
    fun toAnalyticsParams(): Map<String, Serializable?> {
        return mapOf(
            "count" to basketSize,
            "screen" to screen?.analyticsValue,
            "bet_type" to basketType.analyticsValue,
        )
    }

    companion object {
        /**
         * Returns a copy with only the bet type replaced. JvmStatic lets Java code call it
         * directly on the class.
         */
        @JvmStatic
        fun withBasketType(
            bundle: BasketEventBundle,
            basketType: CouponType
        ): BasketEventBundle = BasketEventBundle(bundle.screen, bundle.basketSize, basketType)
    }
}
