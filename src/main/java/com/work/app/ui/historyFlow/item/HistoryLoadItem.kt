/*
 * Draws the loading state of the history list as three shimmering skeleton cards built from
 * placeholder bars. The HistoryLoadItem object is the flexible list entry: its Content stacks
 * three calls to the composable function of the same name, and each call builds one card from
 * fixed-size and fraction-width boxes. Being an object, the entry has one fixed itemId and index
 * and holds no state of its own.
 */
package com.work.app.ui.historyFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.defaultSpacing
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.theme.HorizontalScreenPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

object HistoryLoadItem : FlexibleComposeItem {
    /**
     * The object is its own id, so every reference to it carries the same stable identity in the
     * list.
     */
    override val itemId = HistoryLoadItem

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // Same defaultSpacing between the three placeholders and below the last one.
        Column(
            modifier = modifier
                .padding(bottom = defaultSpacing),
            verticalArrangement = Arrangement.spacedBy(defaultSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each call goes to the composable function below and emits one identical card.
            HistoryLoadItem()
            HistoryLoadItem()
            HistoryLoadItem()
        }
    }

    /**
     * As in the other history items, the index is the class hash, which is the same on every call.
     */
    override fun getIndex(): Int =
        this.javaClass.hashCode()
    override fun isSelectable(): Boolean =
        false
    override fun isEnabled(): Boolean =
        false
}

/** Shimmer placeholder for a history item while it is loading. */
@Composable
fun HistoryLoadItem() {
    // These shapes are rebuilt on each composition and shared by the placeholders below: 12dp
    // corners for the thin text bars and 8dp for the taller 24dp and 38dp blocks.
    val roundedShape12 = RoundedCornerShape(12.dp)
    val roundedShape8 = RoundedCornerShape(8.dp)
    // The shimmer modifier is attached to the inner Column rather than to this card, so it covers
    // the placeholders but not the card border.
    IslandCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = HorizontalScreenPadding),
        border = BorderStroke(1.dp, AppTheme.appColorScheme.border),
        type = IslandType.ALL_ROUNDED,
    ) {
        // The vertical padding comes first in the chain, so the fill and the shimmer apply to the
        // area inside the 16dp top and bottom insets.
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .shimmer(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This header row holds two short bars on the left and a 24dp block pushed to the
            // right edge by the weighted Spacer.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In a Row, each unweighted child's fraction applies to the width still free after
                // the children before it. On a 300dp row this bar is 21dp, and the next bar is 0.4
                // of the remaining 275dp (after the 4dp gap), which is 110dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction = .07f)
                        .height(11.dp)
                        .clip(roundedShape12)
                        .background(
                            color = AppTheme.appColorScheme.placeholder,
                            shape = RectangleShape
                        )
                )
                // The clip supplies the rounded ends, and the background's RectangleShape is cut
                // by that clip.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction = .4f)
                        .height(11.dp)
                        .clip(roundedShape12)
                        .background(
                            color = AppTheme.appColorScheme.placeholder,
                            shape = RectangleShape
                        )
                )
                // Weighted children are measured after the unweighted ones, so this Spacer only
                // absorbs whatever width the three boxes leave.
                Spacer(Modifier.weight(1f))
                // This block is also measured before the Spacer, so its 0.4 fraction is taken of
                // the width the two bars left, not of the full row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction = .4f)
                        .height(24.dp)
                        .clip(roundedShape8)
                        .background(
                            color = AppTheme.appColorScheme.placeholder,
                            shape = RectangleShape
                        )
                )
            }

            // The padding precedes the fraction, so the bar is 0.4 of the width inside the 16dp
            // side insets: a 300dp column gives 0.4 × 268 = 107.2dp.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .fillMaxWidth(fraction = .4f)
                    .height(11.dp)
                    .clip(roundedShape12)
                    .background(
                        color = AppTheme.appColorScheme.placeholder,
                        shape = RectangleShape
                    )
            )

            // Height and width fraction are independent constraints, so setting height first gives
            // the same 14dp by half-width bar as the reverse order.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .height(14.dp)
                    .fillMaxWidth(fraction = .5f)
                    .clip(roundedShape12)
                    .background(
                        color = AppTheme.appColorScheme.placeholder,
                        shape = RectangleShape
                    )
            )

            // This block is inset by only 8dp per side, wider than the text bars. The clip sits
            // before the size modifiers yet still rounds the final 38dp block, because it acts on
            // the size the node ends up with.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 8.dp)
                    .clip(roundedShape8)
                    .fillMaxWidth()
                    .height(38.dp)
                    .background(
                        color = AppTheme.appColorScheme.placeholder,
                        shape = RectangleShape
                    )
            )

            // SpaceBetween pins the two columns to opposite edges, and their fixed-width bars keep
            // the same size whatever the card width.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With start alignment, the 40dp and 75dp bars share a left edge, 4dp apart.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .size(width = 40.dp, height = 11.dp)
                            .clip(roundedShape12)
                            .background(
                                color = AppTheme.appColorScheme.placeholder,
                                shape = RectangleShape
                            )
                    )
                    Box(
                        modifier = Modifier
                            .size(width = 75.dp, height = 11.dp)
                            .clip(roundedShape12)
                            .background(
                                color = AppTheme.appColorScheme.placeholder,
                                shape = RectangleShape
                            )
                    )
                }

                // With end alignment, the 80dp bar and the 109dp bar share the right edge.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    Box(
                        modifier = Modifier
                            .size(width = 80.dp, height = 11.dp)
                            .clip(roundedShape12)
                            .background(
                                color = AppTheme.appColorScheme.placeholder,
                                shape = RectangleShape
                            )
                    )
                    Box(
                        modifier = Modifier
                            .size(width = 109.dp, height = 11.dp)
                            .clip(roundedShape12)
                            .background(
                                color = AppTheme.appColorScheme.placeholder,
                                shape = RectangleShape
                            )
                    )
                }
            }

            // The bottom block uses its own 16dp-corner shape created inline instead of the shared
            // ones, and it spans the full width inside the 16dp insets.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        color = AppTheme.appColorScheme.placeholder,
                        shape = RectangleShape
                    )
            )
        }
    }
}
