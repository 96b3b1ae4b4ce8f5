/*
 * Declares the mapping from a bonus list, a retry-availability flag and a balance filter into a
 * single BonusesUiState for the bonuses component.
 */
package com.work.app.uiCoreCompose.components.betting.bonuses

import com.work.api.model.Bonus
import com.work.app.model.BonusBalanceFilter
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState

interface BonusesContentMapper {

    fun map(
        items: List<Bonus>,
        isRetryAvailable: Boolean,
        filter: BonusBalanceFilter,
    ): BonusesUiState
}
