/*
 * Draws the loading skeleton of a match card as a list item: a rounded island card holding a
 * shimmering header row, then three match placeholders from LoadPlaceholder separated by dividers.
 * The isLive flag is only passed on to each placeholder, and it is the sole input to equality,
 * hashing and the string form. Identity and index come from the class rather than from
 * per-instance data, and the item reports itself as neither enabled nor selectable.
 */
package com.work.app.ui.common.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.work.app.uiCoreCompose.theme.headerTopPadding
import com.work.app.uiCoreCompose.theme.itemPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The isLive flag decides whether the placeholders include the live-indicator shapes, and it is
 * the only state that distinguishes one instance from another.
 */
class MatchModernLoadItem(
    private val isLive: Boolean,
) : FlexibleComposeItem {

    /**
     * Fully qualified class name, computed per instance and returned as itemId, so every instance,
     * live or not, has the same id.
     */
    private val className: String = MatchModernLoadItem::class.java.name

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // remember keeps one RoundedCornerShape across recompositions, and the header bar and all
        // three placeholders share that instance, so their corners match.
        val shape = remember { RoundedCornerShape(itemPadding) }
        IslandCard(
            modifier = modifier.fillMaxWidth().padding(horizontal = itemSpacing),
            type = IslandType.ALL_ROUNDED
        ) {
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Header row with a 16 dp circle and a bar 60% of the free width; its top uses
                // headerTopPadding while the other sides use itemPadding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = itemPadding, top = headerTopPadding, end = itemPadding, bottom = itemPadding)
                        .shimmer(),
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(AppTheme.appColorScheme.placeholder, CircleShape),
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .height(12.dp)
                            .background(AppTheme.appColorScheme.placeholder, shape = shape),
                    )
                }

                // The divider under the header spans the full card width, while the two between
                // placeholders are inset by itemPadding on both sides.
                AppDivider()
                LoadPlaceholder(shape = shape, isLive = isLive)
                AppDivider(modifier = Modifier.padding(horizontal = itemPadding))
                LoadPlaceholder(shape = shape, isLive = isLive)
                AppDivider(modifier = Modifier.padding(horizontal = itemPadding))
                LoadPlaceholder(shape = shape, isLive = isLive)
            }
        }
    }

    /**
     * The value is the same for every instance, so a live and a non-live skeleton in one list get
     * equal ids.
     */
    override val itemId: Any get() {
        return className
    }

    /**
     * Taken from the Class object, not from isLive, so all instances return the same index within
     * one process.
     */
    override fun getIndex(): Int {
        return this::class.java.hashCode()
    }


    /**
     * Both this flag and isSelectable are constant false for every instance, whatever isLive
     * holds.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    override fun isSelectable(): Boolean {
        return false
    }

    /**
     * Equality and hashCode both rest only on isLive, which keeps them consistent:
     * MatchModernLoadItem(true) equals another MatchModernLoadItem(true) but not
     * MatchModernLoadItem(false), even though all three share one itemId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchModernLoadItem) return false
        return isLive == other.isLive
    }

    override fun hashCode(): Int {
        return isLive.hashCode()
    }

    override fun toString(): String {
        return "MatchModernLoadItem(isLive=$isLive)"
    }

}
