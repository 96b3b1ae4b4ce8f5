/*
 * Draws a non-interactive loading skeleton for a match list entry, meant to be shown inside a
 * flexible list while real data loads. The card holds a shimmering header row with a small circle
 * and a bar, then three `ClassicLoadPlaceholder` blocks separated by dividers. `isLive` is passed
 * unchanged to each block, so all three either show or hide their extra bar together. The rounded
 * shape is created once per composition and reused by the header bar and every block.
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
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.spacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class MatchClassicLoadItem(
    val isLive: Boolean
) : FlexibleComposeItem {

    /**
     * Computed per instance but identical for all instances, so `itemId` is the same whatever
     * `isLive` is; as a body property it is also left out of the data class `equals`.
     */
    private val className = MatchClassicLoadItem::class.java.name

    override fun isSelectable(): Boolean = false

    /**
     * Uses the identity hash of the `Class` object, which is the same for every instance within
     * one process but is not guaranteed to match across runs.
     */
    override fun getIndex(): Int =
        MatchClassicLoadItem::class.java.hashCode()

    val isClickable: Boolean
        get() = false

    override val itemId: Any get() {
        return className
    }

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // `remember` keeps one shape instance across recompositions instead of allocating a new
        // one each time.
        val shape = remember {
            RoundedCornerShape(spacingSmall)
        }
        // The caller's modifier comes first in the chain, so any size or offset it sets applies
        // outside the horizontal `spacing` inset.
        IslandCard(
            modifier = modifier
                .padding(horizontal = spacing)
                .fillMaxWidth(),
            type = IslandType.ALL_ROUNDED
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // `shimmer()` is placed after the padding in the chain, so it applies to the area
                // inside the padding rather than to the margin around it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = spacingSmall,
                            top = spacingMedium,
                            end = spacingSmall,
                            bottom = spacingSmall
                        )
                        .shimmer(),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(color = AppTheme.appColorScheme.placeholder, shape = CircleShape)
                    )
                    // Row measures this box against the width left after the circle and gap. With
                    // a 300dp row and 8dp spacing, that leaves 276dp, and 0.6 of it is about
                    // 166dp.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .height(12.dp)
                            .background(color = AppTheme.appColorScheme.placeholder, shape = shape)
                    )
                }
                // The first divider spans the full card width; the ones between placeholders are
                // inset by `spacingSmall` on each side.
                AppDivider()
                // Forwarding the same `isLive` to each block keeps the three placeholders the same
                // height.
                ClassicLoadPlaceholder(shape, isLive)
                AppDivider(Modifier.padding(horizontal = spacingSmall))
                ClassicLoadPlaceholder(shape, isLive)
                AppDivider(Modifier.padding(horizontal = spacingSmall))
                ClassicLoadPlaceholder(shape, isLive)
            }
        }
    }
}
