/*
 * Renders a rounded two-column stake grid: a header row with two labels, then one row per list
 * entry, each split into a left and a right stake cell of equal width. Each cell takes its
 * background and click handling from its stake model through stakeBackground and
 * stakeClickWithOffset, shows the model's totalOrHandicapValue, and animates between a progress
 * spinner and StakesText as the model's progress flag changes. The only state is a per-row
 * measured height in pixels, written by layout callbacks and read lazily by both cells' click
 * handlers. The outer column clips the block to 12.dp corners, and the last row rounds its own
 * bottom outer corners to match.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.work.app.model.StakeModel
import com.work.app.ui.matchFlow.StakeItemContract
import com.work.app.ui.matchFlow.composables.StakesText
import com.work.app.ui.matchFlow.utils.stakeBackground
import com.work.app.ui.matchFlow.utils.stakeClickWithOffset
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The pair supplies the header labels, left then right. Each list entry's second.first fills the
 * left cell and its second.second fills the right cell. Either may be null, and then that cell is
 * still laid out with its weight and modifiers but shows no text or indicator. An empty list
 * renders only the header.
 */
@Composable
internal fun DoubleStakeType3ItemContent(
    modifier: Modifier,
    pair: Pair<String, String>,
    list: List<ConvertedStake>,
    contract: StakeItemContract,
) {
    // spacedBy(1.dp) leaves a 1.dp gap between the header and each row, and between consecutive
    // rows.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Both header texts take weight(1f), so their columns line up with the two equal-weight
        // stake cells below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.appColorScheme.backgroundSecondary, RectangleShape)
                .padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                pair.first,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 24.dp),
                color = AppTheme.appColorScheme.textPrimary,
                style = body16Medium,
                textAlign = TextAlign.Start
            )

            Text(
                pair.second,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 24.dp),
                color = AppTheme.appColorScheme.textPrimary,
                style = body16Medium,
                textAlign = TextAlign.Start
            )

        }

        // remember here is positional, tied to the loop index rather than to the entry, but the
        // value is overwritten on every layout pass anyway.
        list.forEachIndexed { index, stakeModels ->
            // Measured row height in pixels, handed to the stake click handlers.
            val itemHeightPx = remember { mutableFloatStateOf(0f) }
            // IntrinsicSize.Max makes the row as tall as its tallest cell, and fillMaxHeight on
            // both cells stretches them to that height. For example, if the left content needs
            // 48px and the right needs 60px, both cells become 60px.
            Row(
                modifier = Modifier
                    .onGloballyPositioned {
                        // Stores the row's laid-out height, which the click handlers read later.
                        itemHeightPx.floatValue = it.size.height.toFloat()
                    }
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(1.dp)
            ) {

                // This is the left cell. onScreenOffset is passed as a lambda, so a click reads
                // the height measured at click time rather than the 0f present at first
                // composition. The contract is passed as both events and callback.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .stakeBackground(
                            model = stakeModels.second.first,
                            shape = when (index) {
                                // Only the last row rounds its bottom-left corner, matching the
                                // column's clip; every other row is square. With a one-element
                                // list, index 0 is the last index, so that single row gets the
                                // rounded corner.
                                list.lastIndex -> {
                                    RoundedCornerShape(bottomStart = 12.dp)
                                }

                                else -> {
                                    RectangleShape
                                }

                            }
                        )
                        .stakeClickWithOffset(
                            model = stakeModels.second.first,
                            events = contract,
                            onScreenOffset = { itemHeightPx.floatValue },
                            callback = contract
                        )
                        .padding(horizontal = 8.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // apply makes the model the receiver, so stake and progress resolve against
                    // it. The whole block is skipped when the left model is null.
                    stakeModels.second.first?.apply {
                        Text(
                            text = stake.name.totalOrHandicapValue,
                            color = AppTheme.appColorScheme.textPrimary,
                            style = body16Medium
                        )

                        // When progress flips, the old content scales out while the new content
                        // scales in over 200 ms, both using FastOutSlowInEasing.
                        AnimatedContent(
                            targetState = progress,
                            transitionSpec = {
                                scaleIn(tween(200, easing = FastOutSlowInEasing)) togetherWith scaleOut(
                                    tween(200, easing = FastOutSlowInEasing)
                                )
                            },
                            contentAlignment = Alignment.Center,
                            label = "stake content animation"
                        ) { isProgress ->
                            Box(contentAlignment = Alignment.Center) {
                                // The Boolean target state selects what is shown: a spinner while
                                // the stake is in progress, and the stake text otherwise.
                                when (isProgress) {
                                    true -> {
                                        // This spinner is fixed at 24.dp, so swapping it in does
                                        // not resize the cell.
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(24.dp),
                                            color = AppTheme.appColorScheme.accent,
                                            strokeWidth = 3.dp
                                        )
                                    }

                                    false -> {
                                        // this@apply passes the model itself, not the Text or Box
                                        // scope, to StakesText.
                                        StakesText(this@apply)
                                    }
                                }
                            }
                        }
                    }
                }

                // This is the right cell, which mirrors the left one. It also writes its own
                // height into the shared itemHeightPx. Because it fills the row's height, this
                // reports the same value as the row's own callback.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .onGloballyPositioned {
                            itemHeightPx.floatValue = it.size.height.toFloat()
                        }
                        .stakeBackground(
                            model = stakeModels.second.second,
                            shape = when (index) {

                                // On the last row, this cell rounds its bottom-right corner,
                                // completing the rounded bottom edge of the block.
                                list.lastIndex -> {
                                    RoundedCornerShape(bottomEnd = 12.dp)
                                }

                                else -> {
                                    RectangleShape
                                }
                            }
                        )
                        .stakeClickWithOffset(
                            model = stakeModels.second.second,
                            events = contract,
                            onScreenOffset = { itemHeightPx.floatValue },
                            callback = contract
                        )
                        .padding(horizontal = 8.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The right cell's content is skipped when second.second is null, leaving an
                    // empty but still clickable-modified cell.
                    stakeModels.second.second?.apply {

                        Text(
                            text = stake.name.totalOrHandicapValue,
                            color = AppTheme.appColorScheme.textPrimary,
                            style = body16Medium
                        )


                        // This uses the same 200 ms scale transition as the left cell, keyed on
                        // this model's progress flag.
                        AnimatedContent(
                            targetState = progress,
                            transitionSpec = {
                                scaleIn(tween(200, easing = FastOutSlowInEasing)) togetherWith scaleOut(
                                    tween(200, easing = FastOutSlowInEasing)
                                )
                            },
                            contentAlignment = Alignment.Center,
                            label = "stake content animation"
                        ) { isProgress ->
                            Box(contentAlignment = Alignment.Center) {
                                // true shows the spinner and false shows StakesText, as in the
                                // left cell.
                                when (isProgress) {
                                    true -> {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(24.dp),
                                            color = AppTheme.appColorScheme.accent,
                                            strokeWidth = 3.dp
                                        )
                                    }

                                    false -> {
                                        // This passes the right model to StakesText.
                                        StakesText(this@apply)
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
