/*
 * Shows a skeleton of the results page while data loads: one rounded card holding a header
 * placeholder and six placeholder match rows. Every placeholder size is multiplied by the font
 * scale, and that scale is handed to each loadItem, so the skeleton follows the real text size.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.composables.verticalSpacerI
import com.work.app.uiCoreCompose.theme.iconSpacing
import com.work.app.uiCoreCompose.theme.cardHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun LoadingContent(
    modifier: Modifier = Modifier
) {
    // Font scale serves as the scale, so placeholders grow with the text they stand for. At font
    // scale 1, contentPadding * scale equals contentPadding.
    val scale = LocalDensity.current.fontScale

    // With fillMaxSize before verticalScroll, the Box stays at least as tall as the viewport, so
    // the card is centred when it fits and scrolls when a large font scale makes it taller.
    Box(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        // The card is inset by cardHorizontalPadding at the sides and by contentPadding above and
        // below.
        IslandCard(
            modifier = Modifier
                .padding(horizontal = cardHorizontalPadding, vertical = contentPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            type = IslandType.ALL_ROUNDED
        ) {

            // Arrangement.Top packs the header and then the rows from the top, in order.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // header placeholders
                Row(
                    modifier = Modifier.padding(
                        start = contentPadding,
                        top = contentPadding,
                        bottom = itemSpacing
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This circle placeholder sits beside the header bar; its diameter is
                    // contentPadding times scale, e.g. 1.5 times contentPadding at font scale 1.5.
                    Box(
                        modifier = Modifier
                            .size(contentPadding * scale)
                            .clip(CircleShape)
                            .shimmer()
                            .background(AppTheme.appColorScheme.placeholder, RectangleShape)
                    )
                    // The header bar sits iconSpacing × scale from the circle, is itemSpacing ×
                    // scale high, and takes 60% of the row width left after that gap.
                    Box(
                        modifier = Modifier
                            .padding(start = iconSpacing * scale)
                            .fillMaxWidth(0.6f)
                            .height(itemSpacing * scale)
                            .clip(roundedCornerShape)
                            .shimmer()
                            .background(AppTheme.appColorScheme.placeholder, RectangleShape)
                    )
                }

                // matches
                repeat(6) {
                    // Each of the six rows is followed by a spacer, so one spacer also trails the
                    // last row before the card's bottom edge.
                    loadItem(scale)
                    verticalSpacerI()
                }
            }
        }
    }
}
