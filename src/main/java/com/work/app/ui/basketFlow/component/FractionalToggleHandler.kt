/*
 * Adapts the fractional-coefficient switch callback to the contract, passing each new checked
 * value straight to setFractionalCoefficients.
 */
package com.work.app.ui.basketFlow.component

import com.work.app.ui.basketFlow.BasketDialogContract

/** Переключает дробный формат коэффициентов в контракте. */
internal class FractionalToggleHandler(private val contract: BasketDialogContract) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        contract.setFractionalCoefficients(checked)
    }
}
