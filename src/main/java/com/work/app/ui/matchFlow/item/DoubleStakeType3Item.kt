/*
 * Keeps a pair of preparation strings and a list of converted stakes, and draws itself by
 * forwarding them with the modifier and contract to DoubleStakeType3ItemContent.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.ui.matchFlow.StakeItemContract

data class DoubleStakeType3Item(
    private val preparations: Pair<String, String>,
    private val stakesByGroups: List<ConvertedStake>,
) : FlexibleStakeItem {
    @Composable
    override fun render(modifier: Modifier, contract: StakeItemContract) {
        DoubleStakeType3ItemContent(modifier, preparations, stakesByGroups, contract)
    }
}
