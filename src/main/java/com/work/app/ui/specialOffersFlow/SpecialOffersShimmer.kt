/*
 * Placeholder layout for the special offers screen while offers load. A scrollable column draws
 * three rounded grey cards of fixed height, and the whole column carries one shimmer effect. The
 * colours come from the app theme, so the placeholder follows light and dark schemes.
 */
package com.work.app.ui.specialOffersFlow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.composables.verticalSpacer
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.verticalPadding

@Composable
internal fun SpecialOffersShimmer() {

    // The shimmer sits on the column itself, so all cards animate as one; scrolling is kept so
    // tall content fits on small screens.
    Column(
        modifier = Modifier.Companion
            .verticalScroll(rememberScrollState())
            .padding(horizontal = horizontalPadding)
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        verticalSpacer()

        // Shared by every card, so the space between two cards is twice verticalPadding.
        val modifier = Modifier.Companion
            .padding(vertical = verticalPadding)
            .fillMaxWidth()

        // Draws three identical 220 dp cards clipped to 16 dp corners; the number does not depend
        // on any data.
        repeat(3) {
            Box(
                modifier = modifier
                    .height(height = 220.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        color = AppTheme.appColorScheme.shimmerOnBackground
                    )
            )
        }

    }

}
