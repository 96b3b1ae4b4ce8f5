/*
 * Implements the basket action button contract with all four callbacks doing nothing and returning
 * Unit, giving an instance that needs no state or dependencies.
 */
package com.work.app.uiCoreCompose.components.betting.basketActionButton.impl

import com.work.app.uiCoreCompose.components.betting.basketActionButton.BasketActionButtonContract

object PreviewBasketActionButtonContract : BasketActionButtonContract {
    override fun placeBet() = Unit
    override fun placeBonusBet() = Unit
    override fun deleteUnavailable() = Unit
    override fun onDepositClick() = Unit
}
