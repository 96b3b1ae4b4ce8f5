/*
 * Draws a shimmering skeleton of one transaction row while real data loads. The row holds a
 * circular avatar stub, two text-line bars of different widths, and a small pill on the right.
 * Every shape uses the theme placeholder color and CircleShape. The shimmer modifier is applied
 * once on the whole Row rather than on each shape.
 */
package com.work.app.ui.balanceFlow.item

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.theme.contentGap
import com.work.app.uiCoreCompose.theme.edgePadding
import com.work.app.uiCoreCompose.theme.innerPadding
import com.work.app.uiCoreCompose.theme.lineSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun LoadingPlaceholder() {
    val placeholderColor = AppTheme.appColorScheme.placeholder

    // CircleShape on a non-square box rounds the short sides fully. The bars therefore become
    // pills, while the 36.dp square becomes a circle.
    val shape = CircleShape

    Row(
        modifier = Modifier
            .padding(horizontal = edgePadding, vertical = innerPadding)
            .fillMaxWidth()
            .wrapContentHeight()
            .shimmer(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Box(
            modifier = Modifier.size(36.dp)
                .background(color = placeholderColor, shape = shape)
        )

        // weight(1f) gives the column all width left after the two fixed boxes and the 16.dp gaps.
        // The bars' fractions are taken of the column's width inside its padding. For example,
        // 200.dp there gives bars of 80.dp and 120.dp.
        Column(
            modifier = Modifier.padding(start = contentGap, end = innerPadding).weight(1f).wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(lineSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // The taller, shorter bar stands in for a title line, and the thinner, wider one below
            // it for a subtitle.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .height(18.dp)
                    .background(color = placeholderColor, shape = shape)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(14.dp)
                    .background(color = placeholderColor, shape = shape)
            )
        }

        // Its fixed size keeps the right end of the row the same whatever width the column gets.
        Box(
            modifier = Modifier
                .size(width = 50.dp, height = 20.dp)
                .background(color = placeholderColor, shape = shape)
        )
    }
}
