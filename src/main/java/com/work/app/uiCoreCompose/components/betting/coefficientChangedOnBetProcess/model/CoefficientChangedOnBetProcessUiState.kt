/*
 * Pairs a coefficient-change strategy with one of three action button variants, each exposing
 * loading and enabled flags.
 */
package com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model

import com.work.app.model.StrategyOfChangedCoefficient

data class CoefficientChangedOnBetProcessUiState(
    val strategy: StrategyOfChangedCoefficient,
    val actionButton: ActionButton
) {

    sealed class ActionButton {
        abstract val isLoading: Boolean
        abstract val isEnabled: Boolean

        data class DeleteUnavailable(
            override val isLoading: Boolean,
            override val isEnabled: Boolean
        ) : ActionButton()

        data class Deposit(
            override val isEnabled: Boolean
        ) : ActionButton() {

            /**
             * Declared in the body, so it is always false and is left out of the generated equals,
             * copy and componentN, and only isEnabled decides equality.
             */
            override val isLoading = false

            override fun hashCode(): Int = isLoading.hashCode() * 31 + isEnabled.hashCode()

            /**
             * Hand-written because the generated toString lists only constructor properties and
             * would omit isLoading.
             */
            override fun toString(): String = "Deposit(isLoading=$isLoading, isEnabled=$isEnabled)"
        }

        data class Accept(
            override val isLoading: Boolean,
            override val isEnabled: Boolean
        ) : ActionButton()
    }
}
