/*
 * Draws a shimmering placeholder row inside an island card whose type follows the item's place in
 * the list. The item is neither enabled nor selectable. It treats any other MatchLoadItem as the
 * same type and returns one index for every instance, so only itemId tells two placeholders apart.
 * The row holds a small circle, a rounded bar whose width changes with the row's list position,
 * and a second circle held at the far end.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class MatchLoadItem(
    override val itemId: Int,
) : FlexibleComposeItem {

    override fun isEnabled(): Boolean = false

    override fun isSelectable(): Boolean = false

    override fun isSameType(item: FlexibleComposeItem?) = item is MatchLoadItem

    /**
     * The class object's hash is the same for every instance in one process, so every loading row
     * reports this one index.
     */
    override fun getIndex(): Int = MatchLoadItem::class.java.hashCode()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // The card type comes from the position, so identical placeholders can be drawn with
        // different card types at different places in the list.
        IslandCard(modifier, type = position.islandTypeForPosition()) {

            Row(
                Modifier
                    .fillMaxWidth(1f)
                    .height(40.dp)
                    .padding(horizontal = 12.dp)
                    .shimmer(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .size(16.dp)
                        .background(AppTheme.appColorScheme.placeholder, shape = CircleShape),
                )

                // Alternate placeholder widths between even and odd rows
                Box(
                    Modifier
                        .padding(start = 8.dp)
                        .fillMaxWidth(if (position.inList.value % 2 == 0) 0.7f else 0.4f)
                        .height(16.dp)
                        .background(
                            AppTheme.appColorScheme.placeholder,
                            shape = RoundedCornerShape(12.dp),
                        ),
                )
                // The bar is measured first and takes its fraction of the width still free after
                // the first circle. For example, at list position 3 the bar takes 0.4 of that
                // width. This weighted spacer then fills whatever is left, which keeps the last
                // circle against the end edge.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    Modifier
                        .size(16.dp)
                        .background(AppTheme.appColorScheme.placeholder, shape = CircleShape),
                )
            }

        }
    }
}
