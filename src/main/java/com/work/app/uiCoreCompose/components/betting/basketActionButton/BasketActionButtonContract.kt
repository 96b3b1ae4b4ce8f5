/*
 * Callbacks the basket action button invokes, one for each button state.
 */
package com.work.app.uiCoreCompose.components.betting.basketActionButton

interface BasketActionButtonContract {

    fun placeBet()

    fun deleteUnavailable()

    fun placeBonusBet()

    fun onDepositClick()
}
