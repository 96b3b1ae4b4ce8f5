/*
 * Lays out a grid of stakes for a match screen. The data class holds the column count, the stakes
 * and an optional trailing stake, and `render` hands them to BigStakeItemContent. That composable
 * measures its own width, splits the stakes into rows and draws each one through BigStakeCell.
 * Every cell shares one width state, which it reads through a lambda and passes to the click
 * modifier.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.work.app.ui.matchFlow.composables.StakesText
import com.work.app.ui.matchFlow.utils.stakeBackground
import com.work.app.ui.matchFlow.utils.stakeClickWithOffset
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.StakeModel
import com.work.app.ui.matchFlow.StakeItemContract

/**
 * `lastStake` is kept apart from `stakes` so it can be drawn as a separate full-width cell after
 * the grid.
 */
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
     * The stakes comparison is element by element, so two items are equal only when their stakes
     * match in the same order.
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

/**
 * The stakes in rows of columnCount equal cells, then lastStake, when there is one, across the
 * whole width. Each cell shows the stake name above its coefficient.
 */
@Composable
fun BigStakeItemContent(
    columnCount: Int,
    lastStake: StakeModel?,
    stakes: List<StakeModel>,
    eventFlow: StakeItemContract,
    modifier: Modifier = Modifier,
) {
    // Holds the measured width in pixels, starting at 0 until the first layout pass reports a
    // size.
    val width = remember { mutableFloatStateOf(0f) }
    Column(
        modifier = modifier
            .onGloballyPositioned { width.floatValue = it.size.width.toFloat() }
            .clip(RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.spacedBy(1.dp),
    ) {
        // `chunked` rejects a size below 1, so the column count is raised to at least 1; for
        // example, 5 stakes with 2 columns give rows of 2, 2 and 1.
        stakes.chunked(columnCount.coerceAtLeast(1)).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(1.dp)) {
                row.forEach { model ->
                    key(model.stake.apid) {
                        BigStakeCell(model, eventFlow, { width.floatValue }, Modifier.weight(1f))
                    }
                }
                // A short last row keeps the cell width of the full rows.
                repeat(columnCount - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
        // The trailing stake is drawn only when present, at the full width instead of with a row
        // weight.
        lastStake?.let { BigStakeCell(it, eventFlow, { width.floatValue }, Modifier.fillMaxWidth()) }
    }
}

/**
 * One stake cell with a fixed 56 dp height, so the rows stay level whether the cell shows a
 * coefficient or a spinner.
 */
@Composable
private fun BigStakeCell(
    model: StakeModel,
    contract: StakeItemContract,
    offset: () -> Float,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .height(56.dp)
            .stakeBackground(model)
            .stakeClickWithOffset(model, model.enabled, contract, offset, contract)
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = model.stake.name.value,
            style = body14Regular,
            color = AppTheme.appColorScheme.textSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // While the stake is in progress, a 20 dp spinner takes the place of the coefficient text
        // under the name.
        if (model.progress) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            StakesText(model)
        }
    }
}

