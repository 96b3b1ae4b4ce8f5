package com.work.app.uiCoreCompose.components.betting.bonuses

import com.work.api.model.Bonus
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Bonuses actions, on top of those inherited from ValsaDexCallback.
 */
interface BonusesContract : ValsaDexCallback {

    fun onRetry()
    fun onBonusClick(item: Bonus)
    fun onBonusInfoClick(item: Bonus)
}
