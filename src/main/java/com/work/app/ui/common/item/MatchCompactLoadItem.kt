/*
 * Supplies a list item that shows a loading skeleton for a group of compact match entries inside a
 * fully rounded card. MatchCompactLoadItem is a singleton FlexibleComposeItem with a fixed id and
 * index, so every placement of it in a list reports the same identity. Its Content draws a
 * shimmering header row, then three CompactLoadPlaceholder entries separated by dividers. One
 * remembered rounded shape is shared by the header bar and all three entries.
 */
package com.work.app.ui.common.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.headerTopPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data object MatchCompactLoadItem : FlexibleComposeItem {
    /**
     * The object itself is the id, so every occurrence of this item in a list carries the same
     * key.
     */
    override val itemId: Any = this
    /**
     * Together with isEnabled, this keeps the placeholder from being selected or used while it is
     * shown.
     */
    override fun isSelectable(): Boolean = false
    /**
     * The index comes from the Class object's identity hash, so it stays the same within one
     * process but may differ between runs.
     */
    override fun getIndex(): Int = MatchCompactLoadItem::class.java.hashCode()
    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // remember keeps one RoundedCornerShape across recompositions, and that same instance goes
        // to the header bar and to each entry below.
        val shape = remember { RoundedCornerShape(defaultPadding) }
        IslandCard(
            modifier = modifier.padding(horizontal = itemSpacing).fillMaxWidth(1f),
            type = IslandType.ALL_ROUNDED,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header row carries its own shimmer because it is outside
                // CompactLoadPlaceholder. Its top padding uses headerTopPadding, while the sides
                // and bottom use defaultPadding.
                Row(
                    modifier = Modifier.fillMaxWidth(1f).wrapContentHeight()
                        .padding(start = defaultPadding, top = headerTopPadding, end = defaultPadding, bottom = defaultPadding)
                        .shimmer(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                ) {
                    Box(
                        modifier = Modifier.size(16.dp)
                            .background(color = AppTheme.appColorScheme.placeholder, shape = CircleShape),
                    )
                    // This 12dp-high bar takes 60% of the width it is offered and sits itemSpacing
                    // away from the 16dp circle.
                    Box(
                        modifier = Modifier.fillMaxWidth(0.6f)
                            .requiredHeight(12.dp)
                            .background(color = AppTheme.appColorScheme.placeholder, shape = shape),
                    )
                }
                // Only this first divider spans the card's full width; the dividers between
                // entries are inset by defaultPadding on both sides.
                AppDivider()
                // The three entries repeat the same skeleton, and each applies its own outer
                // padding and shimmer.
                CompactLoadPlaceholder(shape)
                AppDivider(modifier = Modifier.padding(horizontal = defaultPadding))
                CompactLoadPlaceholder(shape)
                AppDivider(modifier = Modifier.padding(horizontal = defaultPadding))
                CompactLoadPlaceholder(shape)
            }
        }
    }
}
