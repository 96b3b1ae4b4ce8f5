/*
 * Flexible callback that reports a chosen stake by id and each change to the entered amount.
 */
package com.work.app.ui.matchFlow.callbacks

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface StakeSelectedCallback : FlexibleCallback {
    fun onStakeSelected(stakeId: Int)

    fun onStakeAmountChanged(amount: Float)
}
