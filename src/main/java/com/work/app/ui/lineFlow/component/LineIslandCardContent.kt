/*
 * Draws a shimmering skeleton of a list card. A header row with two fixed-width bars comes first,
 * then a divider and twelve item rows, each followed by an inset divider except the last. Every
 * item row mixes fixed-size circles and bars with two weighted boxes that split the remaining
 * width, so rows stretch with the screen while the fixed parts keep their size. Because it is
 * declared on BoxScope, it can only be called from inside a Box.
 */
package com.work.app.ui.lineFlow.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.island.IslandStyle
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.theme.itemHorizontalPadding
import com.work.app.uiCoreCompose.theme.itemVerticalPadding
import com.work.app.uiCoreCompose.theme.contentVerticalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

// Loading placeholder: a header row followed by twelve shimmering item rows.
@Composable
fun BoxScope.LineIslandCardContent() {
    // Built once by remember and reused by every rounded bar across recompositions; the circles
    // use CircleShape instead.
    val shape = remember { IslandStyle.Primary.shapeFor(IslandType.ALL_ROUNDED) }
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = contentVerticalPadding),
    ) {
        // SpaceBetween pushes the two header bars to opposite edges with the free space between
        // them.
        Row(
            modifier = Modifier.fillMaxWidth()
                .shimmer()
                .padding(
                    horizontal = itemHorizontalPadding,
                    vertical = itemVerticalPadding,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(width = 113.dp, height = 12.dp)
                    .background(
                        color = AppTheme.appColorScheme.placeholder,
                        shape = shape,
                    )
            )
            Box(
                modifier = Modifier
                    .size(width = 75.dp, height = 12.dp)
                    .background(
                        color = AppTheme.appColorScheme.placeholder,
                        shape = shape,
                    )
            )
        }
        AppDivider()
        // repeat passes indices 0 to 11; the index drives the alternating widths and the
        // last-divider check below.
        repeat(12) { index ->
            Row(
                modifier = Modifier.fillMaxWidth()
                    .shimmer()
                    .padding(
                        horizontal = itemHorizontalPadding,
                        vertical = itemVerticalPadding
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Fixed 20dp circle; it and the other fixed-size boxes are measured first, and the
                // weighted boxes share whatever width remains.
                Box(
                    modifier = Modifier
                        .size(20.dp)
                        .background(
                            color = AppTheme.appColorScheme.placeholder,
                            shape = CircleShape
                        )
                )
                // Even and odd rows alternate the placeholder text width.
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(if (index % 2 == 0) 0.8f else 0.5f, fill = true)
                        .height(14.dp)
                        .background(
                            color = AppTheme.appColorScheme.placeholder,
                            shape = shape
                        )
                )
                // Transparent spacer whose weight complements the text bar: 0.8 plus 0.2, or 0.5
                // plus 0.5, always totalling 1. Even rows therefore give the text bar 80% of the
                // leftover width and odd rows 50%.
                Box(
                    modifier = Modifier
                        .weight(if (index % 2 == 0) 0.2f else 0.5f, fill = true)
                        .height(14.dp)
                )
                // Fixed 51dp bar keeps the same width on every row, so the right-hand column stays
                // aligned.
                Box(
                    modifier = Modifier
                        .size(width = 51.dp, height = 14.dp)
                        .background(
                            color = AppTheme.appColorScheme.placeholder,
                            shape = shape
                        )
                )
                // The 4dp start padding comes before size in the modifier chain, so the gap lies
                // outside the circle: the box takes 24dp while the circle stays 20dp.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(20.dp)
                        .background(
                            color = AppTheme.appColorScheme.placeholder,
                            shape = CircleShape
                        )
                )
            }
            // Index 11 is the last of the twelve rows, so no divider follows it; this literal must
            // change together with the repeat count.
            if (index != 11){
                AppDivider(modifier = Modifier.padding(horizontal = itemHorizontalPadding))
            }
        }
    }
}
