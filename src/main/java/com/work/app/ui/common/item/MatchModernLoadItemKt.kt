/*
 * Draws the shimmering skeleton of a single match, which the match loading card calls three times
 * with one shared shape. A column stacks a title row with a bar and a trailing circle, two
 * matching 20 dp rows, an optional short bar and a full-width 61 dp block. When isLive is true, a
 * 14 dp circle appears before each bar of the two rows and the short bar appears above the block.
 * When it is false, those three shapes are left out and the column is shorter.
 */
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
import com.work.app.uiCoreCompose.theme.itemPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.rowSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Shimmer skeleton of a single match; [isLive] adds the placeholders of the live indicators.
 */
@Composable
fun LoadPlaceholder(shape: Shape, isLive: Boolean) {
    // Padding comes before shimmer in the chain, so the shimmer effect covers the placeholder
    // shapes inside the itemPadding inset rather than the inset itself.
    Column(
        modifier = Modifier
            .padding(itemPadding)
            .fillMaxWidth()
            .wrapContentHeight()
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The bar takes 35% of the row width, and the weighted Spacer then absorbs whatever
            // remains beside the 20 dp circle, pushing the circle to the right end.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.35f)
                    .height(12.dp)
                    .background(AppTheme.appColorScheme.placeholder, shape),
            )
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .background(AppTheme.appColorScheme.placeholder, CircleShape),
            )
        }
        // The fixed 20 dp height keeps the row the same size whether or not the 14 dp live circle
        // is present, so switching isLive does not move the rows below.
        Row(
            modifier = Modifier
                .padding(top = itemSpacing)
                .fillMaxWidth()
                .height(20.dp),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When the circle is drawn, it and itemSpacing come first, so the following bar's 50%
            // is taken of the width still free after them rather than of the full row.
            if (isLive) {
                Box(
                    modifier = Modifier
                        .size(14.dp)
                        .background(AppTheme.appColorScheme.placeholder, CircleShape),
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(14.dp)
                    .background(AppTheme.appColorScheme.placeholder, shape),
            )
        }
        // This row repeats the one above but sits rowSpacing below it instead of itemSpacing.
        Row(
            modifier = Modifier
                .padding(top = rowSpacing)
                .fillMaxWidth()
                .height(20.dp),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (isLive) {
                Box(
                    modifier = Modifier
                        .size(14.dp)
                        .background(AppTheme.appColorScheme.placeholder, CircleShape),
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(14.dp)
                    .background(AppTheme.appColorScheme.placeholder, shape),
            )
        }
        // The 16 dp height includes the 2 dp vertical padding applied after it, so the visible bar
        // is 12 dp tall, with rowSpacing added above.
        if (isLive) {
            Box(
                modifier = Modifier
                    .padding(top = rowSpacing)
                    .fillMaxWidth(0.35f)
                    .height(16.dp)
                    .padding(vertical = 2.dp)
                    .background(AppTheme.appColorScheme.placeholder, shape),
            )
        }

        // The bottom block is drawn whatever isLive holds and is the largest shape, at full width
        // and a fixed 61 dp height.
        Box(
            modifier = Modifier
                .padding(top = itemSpacing)
                .fillMaxWidth()
                .height(61.dp)
                .background(AppTheme.appColorScheme.placeholder, shape),
        )
    }
}
