/*
 * Draws one shimmering skeleton block for a match entry, using the placeholder colour from the
 * theme and a shape supplied by the caller. From top to bottom it has a row with a short bar and a
 * circle pushed to the end, a centred wide bar, an optional narrower bar when `isLive` is true,
 * and a tall full-width block. The whole column shimmers as one unit, and the first row ends the
 * vertical gap with no `spacing` above it.
 */
@file:JvmName("MatchClassicLoadItemKt")

package com.work.app.ui.common.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.spacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun ClassicLoadPlaceholder(shape: Shape, isLive: Boolean) {
    // Padding comes before `fillMaxWidth`, so the fill and shimmer sit inside a `spacingSmall`
    // margin.
    Column(
        modifier = Modifier
            .padding(spacingSmall)
            .fillMaxWidth()
            .wrapContentHeight()
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unweighted children are measured before the weighted spacer, so this takes 35% of
            // the full row. In a 300dp row it is 105dp, the circle is 20dp and the spacer gets
            // 175dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.35f)
                    .height(12.dp)
                    .background(
                        color = AppTheme.appColorScheme.placeholder, shape = shape
                    )
            )
            // The weighted spacer absorbs all leftover width, which pins the circle to the end
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .background(
                        color = AppTheme.appColorScheme.placeholder,
                        shape = CircleShape
                    )
            )
        }
        // The top padding sits outside the 20dp height and the 1dp vertical padding sits inside
        // it, so the painted bar is 18dp tall and 84% of the column width, centred.
        Box(
            modifier = Modifier
                .padding(top = spacing)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(0.84f)
                .height(20.dp)
                .padding(vertical = 1.dp)
                .background(color = AppTheme.appColorScheme.placeholder, shape = shape)
        )
        // Only live entries get this bar, which makes the block taller. The slot is 16dp high with
        // 2dp inset on each side, so 12dp is painted at 56% width and start-aligned.
        if (isLive) {
            Box(
                modifier = Modifier
                    .padding(top = spacing)
                    .fillMaxWidth(0.56f)
                    .height(16.dp)
                    .padding(vertical = 2.dp)
                    .background(color = AppTheme.appColorScheme.placeholder, shape = shape)
            )
        }
        // Spans the full column width at a fixed 61dp, which makes it the tallest element in the
        // block.
        Box(
            modifier = Modifier
                .padding(top = spacing)
                .fillMaxWidth(1f)
                .height(61.dp)
                .background(color = AppTheme.appColorScheme.placeholder, shape = shape)
        )
    }
}
