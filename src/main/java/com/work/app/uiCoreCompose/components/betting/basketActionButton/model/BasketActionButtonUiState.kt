/*
 * Models the basket action button as one of four states, each exposing loading and enabled flags;
 * PlaceBet, PlaceBonusBet and DeleteUnavailable take both flags from their constructors, while
 * Deposit fixes them to not loading and enabled.
 */
package com.work.app.uiCoreCompose.components.betting.basketActionButton.model

sealed class BasketActionButtonUiState {

    abstract val isLoading: Boolean
    abstract val isEnabled: Boolean

    class Deposit() : BasketActionButtonUiState() {
        override val isLoading: Boolean = false
        override val isEnabled: Boolean = true

        /**
         * Equality compares only isEnabled, which is always true here, so any two Deposit
         * instances are equal and share one hash code.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Deposit) return false

            if (isEnabled != other.isEnabled) return false

            return true
        }

        override fun hashCode(): Int {
            return isEnabled.hashCode()
        }

        override fun toString(): String {
            return "Deposit(isEnabled=$isEnabled)"
        }
    }

    data class PlaceBet(override val isLoading: Boolean, override val isEnabled: Boolean) : BasketActionButtonUiState()
    data class PlaceBonusBet(override val isLoading: Boolean, override val isEnabled: Boolean) : BasketActionButtonUiState()
    data class DeleteUnavailable(override val isLoading: Boolean, override val isEnabled: Boolean) : BasketActionButtonUiState()
}
