package com.work.app.uiCoreCompose.components.betting.bonuses

import com.work.api.model.Bonus
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * Bonuses actions, on top of those inherited from FlexibleCallback.
 */
interface BonusesContract : FlexibleCallback {

    fun onRetry()
    fun onBonusClick(item: Bonus)
    fun onBonusInfoClick(item: Bonus)
}
