/*
 * Provides a stateless singleton implementation of the contract in which every method ignores its
 * arguments and does nothing, so it can fill any place that needs the contract without side
 * effects.
 */
package com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.impl

import com.work.app.model.Screen
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.CoefficientChangedOnBetProcessContract

object PreviewCoefficientChangedOnBetProcessContract : CoefficientChangedOnBetProcessContract {

    override fun openScreen(screen: Screen) {
    }

    override fun onAccept() {
    }

    override fun onDelete() {
    }

    override fun applyStrategy(strategy: StrategyOfChangedCoefficient) {
    }

    override fun deleteUnavailable() {
    }
}
