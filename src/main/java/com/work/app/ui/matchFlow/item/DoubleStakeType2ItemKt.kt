/*
 * Draws a table of two-outcome stakes: a header row holding the two column titles from pair, then
 * one row per list entry with a label cell and two 64dp stake cells. The outer Column clips the
 * whole table to 12dp rounded corners, and its 1dp spacing, together with the 1dp spacing inside
 * each row, leaves thin gaps between cells. Each data row stores its own y position in a
 * remembered float state, and the click modifier reads it through a lambda. Each stake cell fades
 * between a spinner and StakesText according to its model's progress flag. The same contract
 * object is passed as both callback and events.
 */
package com.work.app.ui.matchFlow.item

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
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.work.app.model.StakeModel
import com.work.app.ui.matchFlow.StakeItemContract
import com.work.app.ui.matchFlow.composables.StakesText
import com.work.app.ui.matchFlow.utils.stakeBackground
import com.work.app.ui.matchFlow.utils.stakeClickWithOffset
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * pair gives the two header titles. Each list entry's first value is the row label and the row's
 * composition key, and its second value holds the nullable models for the left and right stake
 * columns.
 */
@Composable
fun DoubleStakeType2ItemContent(
    modifier: Modifier,
    pair: Pair<String, String>,
    list: List<ConvertedStake>,
    contract: StakeItemContract
) {

    // With an empty list only the header row is drawn, and it still gets the clipped rounded
    // shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // Aligning to End puts the two 64dp titles directly above the two 64dp stake columns,
        // whatever width the label column takes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 20.dp)
                .background(color = AppTheme.appColorScheme.container, shape = RectangleShape)
                .padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp, alignment = Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 64dp width matches the stake cell width, so each title stays centred over its
            // column.
            Text(
                text = pair.first,
                modifier = Modifier.width(64.dp),
                color = AppTheme.appColorScheme.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = body16Medium
            )
            Text(
                text = pair.second,
                modifier = Modifier.width(64.dp),
                color = AppTheme.appColorScheme.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = body16Medium
            )
        }

        // listIndex is used only to find the last row, whose right stake cell gets the rounded
        // bottom-end background.
        list.forEachIndexed { listIndex, item ->

            key(item.first) {
                // Row's position in its parent, handed to the stake click handlers
                val y = remember { mutableFloatStateOf(0f) }

                // IntrinsicSize.Min makes the row as tall as its tallest child, so fillMaxHeight
                // stretches all three cells to the same height. For example, a label that wraps to
                // two lines makes both stake cells grow with it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .onGloballyPositioned {
                            // The value is in pixels and is measured relative to the Column. For
                            // the second data row it equals the header height plus the first row's
                            // height plus two 1dp gaps.
                            y.floatValue = it.positionInParent().y
                        },
                    horizontalArrangement = Arrangement.spacedBy(1.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // weight(1f) gives the label cell whatever width is left after the two 64dp
                    // stake cells and the two 1dp gaps.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(
                                color = AppTheme.appColorScheme.container, shape = RectangleShape
                            )
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        Text(
                            text = item.first,
                            color = AppTheme.appColorScheme.textPrimary,
                            fontSize = 16.sp,
                            style = body16Medium
                        )
                    }

                    // The offset lambda reads y.floatValue each time it is called, so a click gets
                    // the row's latest measured position rather than the value at composition
                    // time.
                    Box(
                        modifier = Modifier
                            .width(64.dp)
                            .fillMaxHeight()
                            .stakeBackground(model = item.second.first)
                            .stakeClickWithOffset(
                                model = item.second.first,
                                callback = contract,
                                onScreenOffset = { y.floatValue },
                                events = contract
                            )
                            .padding(horizontal = 13.5.dp, vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // When the left model is null, nothing is drawn inside the cell, but the
                        // Box keeps its size and still receives the background and click
                        // modifiers. Inside run, this@run is the model passed to StakesText.
                        item.second.first?.run {
                            // Keying AnimatedContent on progress makes each flip of the flag
                            // cross-fade between the spinner and the stake text instead of
                            // swapping them instantly.
                            AnimatedContent(targetState = progress,
                                transitionSpec = { fadeIn() togetherWith fadeOut() },
                                contentAlignment = Alignment.Center,
                                label = "stake content animation"
                            ) {
                                Box(contentAlignment = Alignment.Center) {
                                    if (it) CircularProgressIndicator(
                                        color = AppTheme.appColorScheme.accent,
                                        modifier = Modifier.size(24.dp),
                                        strokeWidth = 3.dp
                                    ) else StakesText(model = this@run)
                                }
                            }
                        }
                    }


                    // Only the last row's right cell uses a bottomEnd rounded background, so its
                    // fill follows the Column's clipped corner. For a list of three rows,
                    // lastIndex is 2, and only row 2 gets it.
                    Box(
                        modifier = Modifier
                            .width(64.dp)
                            .fillMaxHeight()
                            .stakeBackground(
                                model = item.second.second,
                                shape = if (listIndex == list.lastIndex) RoundedCornerShape(
                                    bottomEnd = 12.dp
                                ) else RectangleShape
                            )
                            .stakeClickWithOffset(
                                model = item.second.second,
                                callback = contract,
                                events = contract,
                                onScreenOffset = {y.floatValue}
                            )
                            .padding(horizontal = 13.5.dp, vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // This mirrors the left cell: a null right model leaves the cell empty,
                        // and a non-null one cross-fades between spinner and text as its progress
                        // changes.
                        item.second.second?.run {
                            AnimatedContent(targetState = progress,
                                transitionSpec = { fadeIn() togetherWith fadeOut() },
                                contentAlignment = Alignment.Center,
                                label = "stake content animation"
                            ) {
                                Box(contentAlignment = Alignment.Center) {
                                    if (it) CircularProgressIndicator(
                                        color = AppTheme.appColorScheme.accent,
                                        modifier = Modifier.size(24.dp),
                                        strokeWidth = 3.dp
                                    ) else StakesText(model = this@run)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
