/*
 * Renders a list of grouped stake pairs as one rounded card, one row per group: a label cell on
 * the left and two fixed-width stake cells on the right. DoubleStakeType1Item satisfies
 * FlexibleStakeItem by passing its list and the contract straight to DoubleStakeType1ItemContent.
 * Each row measures its own pixel height into remembered state. Both stake cells pass a lambda
 * that reads this height, together with the contract, to stakeClickWithOffset. Each cell shows a
 * short label and crossfades between a spinner and StakesText according to the stake's progress
 * flag.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.ui.matchFlow.StakeItemContract
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.work.app.model.StakeModel
import com.work.app.model.preparation1
import com.work.app.ui.matchFlow.composables.StakesText
import com.work.app.ui.matchFlow.utils.stakeBackground
import com.work.app.ui.matchFlow.utils.stakeClickWithOffset
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Each entry's first value is the composition key for its row, and its second value holds the left
 * and right stake; either stake may be null.
 */
data class DoubleStakeType1Item(
    val stakesByGroup: List<Pair<Any?, Pair<StakeModel?, StakeModel?>>>
): FlexibleStakeItem{
    /**
     * Applies the caller's modifier to the outer column only; the rows build their own modifiers.
     */
    @Composable
    override fun render(modifier: Modifier, contract: StakeItemContract) {
        DoubleStakeType1ItemContent(
            modifier = modifier,
            items = stakesByGroup,
            contract = contract
        )
    }
}

@Composable
fun DoubleStakeType1ItemContent(
    modifier: Modifier,
    items: List<Pair<Any?, Pair<StakeModel?, StakeModel?>>>,
    contract: StakeItemContract,
) {
    // The 12dp clip rounds all four card corners, and spacedBy(1.dp) puts a 1dp gap between
    // consecutive rows.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // The index is used only to tell whether a row is the last one, so that its right cell
        // gets a rounded bottom-end corner.
        items.forEachIndexed { index, item ->
            key(item.first) {
                // Holds 0f until the first layout pass reports a size, so a click handled before
                // layout would read 0.
                val height = remember { mutableFloatStateOf(0f) }

                val stake1 = item.second.first
                val stake2 = item.second.second

                // Prefers the left stake's value and falls back to the right stake's, then to an
                // empty string. For example, with stake1 null and stake2 carrying a value, the
                // label shows stake2's value; with both null, the label cell is blank.
                val additional =
                    stake1?.stake?.name?.totalOrHandicapValue
                        ?: stake2?.stake?.name?.totalOrHandicapValue ?: ""
                // IntrinsicSize.Min bounds the row to its tallest child, so the cells'
                // fillMaxHeight stretches them to the same height instead of filling unbounded
                // space. onGloballyPositioned then writes that height in pixels on every layout.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .onGloballyPositioned { coordinates ->
                            height.floatValue = coordinates.size.height.toFloat()
                        },
                    horizontalArrangement = Arrangement.spacedBy(1.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // weight(1f, true) gives this cell all the width left after the two 98dp cells
                    // and the two 1dp gaps.
                    Box(
                        modifier = Modifier
                            .weight(1f, true)
                            .background(AppTheme.appColorScheme.background)
                            .padding(16.dp, 12.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = additional,
                            color = AppTheme.appColorScheme.textPrimary,
                            lineHeight = 16.sp,
                            style = body16Medium
                        )
                    }
                    // The click lambda reads height.floatValue only when it is invoked, so the
                    // handler sees the latest measured row height rather than the value captured
                    // during composition.
                    Row(
                        modifier = Modifier
                            .width(98.dp)
                            .fillMaxHeight()
                            .stakeBackground(stake1)
                            .stakeClickWithOffset(
                                stake1,
                                false,
                                contract,
                                {
                                    height.floatValue
                                }, contract
                            )
                            .padding(12.dp, 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null stake leaves the cell empty, but stakeBackground and
                        // stakeClickWithOffset above still receive the null.
                        if (stake1 != null) {

                            // The label is capped at 34dp wide and two lines, with an ellipsis. Of
                            // the 98dp cell, 24dp goes to horizontal padding, which leaves about
                            // 40dp for the spinner or StakesText. SpaceBetween pushes the two
                            // children to opposite edges.
                            Text(
                                text = stake1.stake.name.preparation1,
                                modifier = Modifier.sizeIn(maxWidth = 34.dp),
                                color = AppTheme.appColorScheme.textPrimary,
                                lineHeight = 16.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = body16Medium
                            )

                            // The transition is keyed on the boolean progress flag, so a fade runs
                            // only when the flag flips, not on every recomposition.
                            AnimatedContent(
                                targetState = stake1.progress, label = "stake content animation",
                                transitionSpec = { fadeIn() togetherWith fadeOut() },
                                contentAlignment = Alignment.Center
                            ) {
                                Box(
                                    contentAlignment = Alignment.Center
                                ) {
                                    // A true progress flag shows a 24dp spinner in place of the
                                    // stake text.
                                    if (it) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(24.dp),
                                            color = AppTheme.appColorScheme.progressIndicatorColor,
                                            strokeWidth = 3.dp
                                        )
                                    } else {
                                        StakesText(stake1)
                                    }
                                }
                            }
                        }
                    }
                    // Only the last row's right cell gets a 12dp bottom-end corner, matching the
                    // outer clip. With three items, index 2 is rounded and indices 0 and 1 get
                    // RectangleShape. The left stake cell always uses stakeBackground's default
                    // shape.
                    Row(
                        modifier = Modifier
                            .width(98.dp)
                            .fillMaxHeight()
                            .stakeBackground(
                                stake2,
                                if (index == items.lastIndex) RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 12.dp,
                                    bottomStart = 0.dp
                                ) else RectangleShape
                            )
                            .stakeClickWithOffset(
                                stake2,
                                false,
                                contract,
                                {
                                    // This reads the same per-row height state as the left cell,
                                    // so both cells of a row report the same height.
                                    height.floatValue
                                }, contract
                            )
                            .padding(12.dp, 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Mirrors the left cell: a null right stake leaves the cell blank while it
                        // keeps its width, background modifier and click modifier.
                        if (stake2 != null) {
                            Text(
                                text = stake2.stake.name.preparation1,
                                modifier = Modifier.sizeIn(maxWidth = 34.dp),
                                color = AppTheme.appColorScheme.textPrimary,
                                lineHeight = 16.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = body16Medium
                            )

                            AnimatedContent(
                                targetState = stake2.progress, label = "stake content animation",
                                transitionSpec = { fadeIn() togetherWith fadeOut() },
                                contentAlignment = Alignment.Center
                            ) {
                                Box(
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The right cell's spinner swap runs independently of the left
                                    // cell's, driven only by stake2.progress.
                                    if (it) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(24.dp),
                                            color = AppTheme.appColorScheme.progressIndicatorColor,
                                            strokeWidth = 3.dp
                                        )
                                    } else {
                                        StakesText(stake2)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
