package com.work.app.ui.matchFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.StakeModel
import com.work.app.ui.matchFlow.StakeItemContract

data class BigStakeItem(
    val columnCount: Int,
    val lastStake: StakeModel?,
    val stakes: ArrayList<StakeModel>
) : FlexibleStakeItem {

    @Composable
    override fun render(modifier: Modifier, contract: StakeItemContract) {
        BigStakeItemContent(
            columnCount = columnCount,
            lastStake = lastStake,
            stakes = stakes,
            eventFlow = contract,
            modifier = modifier
        )
    }

    /**
     * ArrayList equality is element-wise and order-sensitive, so the same stakes in another order
     * make an unequal item. Two null lastStake values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BigStakeItem) return false

        if (columnCount != other.columnCount) return false
        if (lastStake != other.lastStake) return false
        if (stakes != other.stakes) return false

        return true
    }
}
