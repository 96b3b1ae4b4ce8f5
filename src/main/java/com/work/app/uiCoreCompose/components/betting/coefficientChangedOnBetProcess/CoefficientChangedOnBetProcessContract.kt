/*
 * Declares five operations with no return value, taking a Screen, a StrategyOfChangedCoefficient
 * or nothing, that implementations supply.
 */
package com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess

import com.work.app.model.Screen
import com.work.app.model.StrategyOfChangedCoefficient

interface CoefficientChangedOnBetProcessContract {

    fun openScreen(screen: Screen)

    fun onAccept()

    fun onDelete()

    fun applyStrategy(strategy: StrategyOfChangedCoefficient)

    fun deleteUnavailable()
}
