package com.work.app.ui.matchFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.ui.matchFlow.StakeItemContract

/**
 * Equality compares stakesByGroup by content. render only forwards to DoubleStakeType1ItemContent.
 */
data class DoubleStakeType1Item(
    val stakesByGroup: ArrayList<*>
): FlexibleStakeItem{
    @Composable
    override fun render(modifier: Modifier, contract: StakeItemContract) {
        DoubleStakeType1ItemContent(
            modifier = modifier,
            stakesByGroup = stakesByGroup,
            contract = contract
        )
    }
}
