/*
 * Draws a loading placeholder row: one shimmering rounded bar, placed inside the same island
 * paddings and 52dp minimum height that ListSimpleIslandItem uses. Each item carries its own bar
 * width, so a run of placeholders can show bars of different lengths. There is no click handling,
 * and the island type and divider come from the base class's no-argument constructor.
 */
package com.work.app.ui.common.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.theme.IslandItemHorizontalPadding
import com.work.app.uiCoreCompose.theme.IslandItemVerticalPadding
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The id is the only source of itemId, so placeholders in one list need distinct ids to be told
 * apart.
 */
data class ListSimpleIslandLoadItem(
    val id: String,
    val width: Dp,
) : FlexibleIslandItem() {

    private val label: String
        get() = id

    /**
     * The value is the raw id string through label, for example "load_1" gives itemId "load_1".
     */
    override val itemId: Any get() = label

    @Composable
    override fun ComposeContent(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The outer Box builds its chain from a fresh Modifier, so the modifier argument is not
        // applied. The bar is centered vertically at the start edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 52.dp)
                .wrapContentHeight()
                .padding(horizontal = IslandItemHorizontalPadding, vertical = IslandItemVerticalPadding),
            contentAlignment = Alignment.CenterStart
        ) {
            // requiredHeight and requiredWidth hold the bar at 14dp by width even when the
            // parent's constraints are tighter. The clip comes first so that both the shimmer and
            // the shimmerBase1 fill stay inside the rounded corners.
            Box(
                modifier = Modifier
                    .requiredHeight(14.dp)
                    .requiredWidth(width = width)
                    .clip(shape = RoundedCornerShape(cornerRadius))
                    .shimmer()
                    .background(
                        color = AppTheme.appColorScheme.shimmerBase1,
                    )
            )
        }
    }

}
