/*
 * Models the states of a bet action button. Each variant carries loading, enabled and
 * add-to-basket values, so callers can read them through the base type and choose behaviour by
 * variant.
 */
package com.work.app.uiCoreCompose.components.betting.ordinarActionButton.model

sealed class OrdinarActionButtonUiState {


    abstract val isLoading: Boolean
    abstract val isEnabled: Boolean
    abstract val addToBasket: AddToBasket


    data class PlaceBonusBet(
        override val isLoading: Boolean,
        override val isEnabled: Boolean,
        override val addToBasket: AddToBasket,
    ) : OrdinarActionButtonUiState()


    data class PlaceBet(
        override val isLoading: Boolean,
        override val isEnabled: Boolean,
        override val addToBasket: AddToBasket,
    ) : OrdinarActionButtonUiState()

    data class Deposit(
        override val addToBasket: AddToBasket,
    ) : OrdinarActionButtonUiState() {
        /**
         * A Deposit button is always enabled and never loading. Its generated equals compares only
         * addToBasket, because these fixed values are not constructor properties.
         */
        override val isEnabled: Boolean = true
        override val isLoading: Boolean = false

        // isEnabled takes part in hashCode and toString alongside addToBasket
        override fun hashCode(): Int = isEnabled.hashCode() * 31 + addToBasket.hashCode()

        override fun toString(): String = "Deposit(isEnabled=$isEnabled, addToBasket=$addToBasket)"
    }

    /**
     * Holds the add-to-basket action's enabled flag, which is separate from the button's own
     * isEnabled.
     */
    data class AddToBasket(
        val isEnabled: Boolean
    )

}
