package com.work.app.ui.matchFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.ui.matchFlow.StakeItemContract

import java.util.ArrayList

/**
 * Being a data class, it compares by its stakes list and leaves drawing to
 * DefaultStakeItemContent.
 */
data class DefaultStakeItem(
    val stakes: ArrayList<Any?>
) : FlexibleStakeItem {
    @Composable
    override fun render(
        modifier: Modifier,
        contract: StakeItemContract
    ) {
        DefaultStakeItemContent(modifier, stakes, contract)
    }
}
