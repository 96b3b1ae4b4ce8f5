/*
 * Holds a list of stakes and a short-value flag as one list item. Drawing is handed to
 * MultipleRowStakeItemContent together with the caller's contract, and equality is by value over
 * both fields.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.StakeModel

import com.work.app.ui.matchFlow.StakeItemContract

class MultipleRowStakeItem(
    val stakes: List<StakeModel>,
    val isShortValue: Boolean,
) : FlexibleStakeItem {

    @Composable
    override fun render(modifier: Modifier, contract: StakeItemContract) {
        MultipleRowStakeItemContent(modifier, stakes, isShortValue, contract)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultipleRowStakeItem) return false
        if (stakes != other.stakes) return false
        // Both fields must match, and stakes compare as lists, element by element in order.
        return isShortValue == other.isShortValue
    }

    override fun hashCode(): Int {
        var result = stakes.hashCode()
        // The usual 31-multiplier combination covers the same two fields as equals.
        result = 31 * result + isShortValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultipleRowStakeItem(stakes=$stakes, isShortValue=$isShortValue)"
    }
}
