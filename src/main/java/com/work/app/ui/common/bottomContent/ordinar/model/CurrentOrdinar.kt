/*
 * Holds the current single bet, meaning its id, item and analytics bundle, and swaps in a new
 * coefficient by making an immutable copy.
 */
package com.work.app.ui.common.bottomContent.ordinar.model

import com.work.api.model.Coefficient
import com.work.app.model.Defaults
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.OrdinarItem
import com.work.app.ui.common.bottomContent.ordinar.util.isDefault

data class CurrentOrdinar(
    val id: String,
    val item: OrdinarItem,
    val bundle: OrdinarAnalyticsBundle
){
    /**
     * Обновить коэффициент в ставке.
     * Если ставка дефолтная — возвращает this без изменений.
     */
    fun withCoefficient(coefficient: Coefficient?): CurrentOrdinar {
        // Default bets and null coefficients both return the same instance unchanged.
        if (isDefault()) return this
        if (coefficient == null) return this
        // The nested copies replace only stake.coefficient and keep id, bundle and all other item
        // fields.
        return copy(
            item = item.copy(stake = item.stake.copy(coefficient = coefficient))
        )
    }

    companion object {
        /**
         * Starting value built from the Defaults models.
         */
        val EMPTY = CurrentOrdinar(
            id = "",
            item = Defaults.ordinarItem,
            bundle = Defaults.ordinarAnalyticsBundle
        )
    }
}
