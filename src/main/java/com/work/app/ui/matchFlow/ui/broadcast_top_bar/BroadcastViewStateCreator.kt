package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import com.work.api.ext.toSport
import com.work.api.model.Stake
import com.work.app.model.IsMainStake
import com.work.app.model.hasDraw
import com.work.app.model.isMainStake

class BroadcastViewStateCreator(
    val sportId: Int
) {
    companion object {
        /**
         * Определяет, возможен ли исход «ничья»: по явной ставке на ничью,
         * для вида спорта 112 — по коэффициентам основных исходов,
         * иначе — по настройке вида спорта
         */
        fun hasDrawOutcome(sportId: Int, stakes: List<Stake>): Boolean {
            val firstStake = stakes.firstOrNull { it.isMainStake() == IsMainStake.FIRST }
            val drawStake = stakes.firstOrNull { it.isMainStake() == IsMainStake.DRAW }
            val secondStake = stakes.firstOrNull { it.isMainStake() == IsMainStake.SECOND }
            // Null means "not decided here"; only the last branch yields it, so sport 112 never
            // falls back to the sport setting.
            val canPlaceThreeOutcomes: Boolean? = if (drawStake != null) {
                true //Явно разрешен исход
            } else if (sportId == 112) {
                // Сумма обратных коэффициентов двух исходов не превышает 1
                firstStake != null
                        && secondStake != null
                        && ((1.0 / firstStake.coefficient.value.toDouble()) + (1.0 / secondStake.coefficient.value.toDouble())) <= 1.0
            } else {
                null
            }
            return canPlaceThreeOutcomes ?: sportId.toSport().hasDraw
        }
    }
}
