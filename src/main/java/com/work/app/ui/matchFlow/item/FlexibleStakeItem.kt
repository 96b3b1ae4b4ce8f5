package com.work.app.ui.matchFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.ui.matchFlow.StakeItemContract

/**
 * Сформированный айтем в зависимости от
 * **ставок на экран можно выстлить буквально любой комопзабл**
 */
interface FlexibleStakeItem {
    /**
     * Each implementation chooses its own layout; callers pass only a modifier and the contract.
     */
    @Composable
    fun render(
        modifier: Modifier,
        contract: StakeItemContract,
    )
}
