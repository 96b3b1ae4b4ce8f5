/*
 * Adapts two lambdas to StakeSelectedCallback: a stake index goes to onIndexSelected and an amount
 * change goes to onAmountSelected.
 */
package com.work.app.ui.common

import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback

class RememberedStakeSelectedCallback(
    val onIndexSelected: (Int) -> Unit,
    val onAmountSelected: (Float) -> Unit,
) : StakeSelectedCallback {
    override fun onStakeSelected(index: Int) { onIndexSelected(index) }
    override fun onStakeAmountChanged(amount: Float) { onAmountSelected(amount) }
}
