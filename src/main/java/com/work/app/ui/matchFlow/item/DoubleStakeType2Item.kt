/*
 * Holds a pair of preparation strings and a list of converted stakes, and renders them by passing
 * both, with the modifier and contract, to DoubleStakeType2ItemContent.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.ui.matchFlow.StakeItemContract

data class DoubleStakeType2Item(
    private val preparations: Pair<String, String>,
    private val stakesByGroup: List<ConvertedStake>,
) : FlexibleStakeItem {
    @Composable
    override fun render(modifier: Modifier, contract: StakeItemContract) {
        DoubleStakeType2ItemContent(modifier, preparations, stakesByGroup, contract)
    }
}
