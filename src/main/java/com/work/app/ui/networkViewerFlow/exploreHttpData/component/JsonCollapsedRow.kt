/*
 * Shows the collapsed form of a JSON node. A "..." placeholder on a rounded, container-coloured
 * background comes first, and JsonValueText then draws the key in the same row. The indent is
 * fixed at 0 and the key uses the theme's primary text colour, so this row adds no nesting offset
 * of its own.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium

internal class JsonCollapsedRow(
    private val key: String,
    private val collapsed: Boolean,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Vertical centring keeps the placeholder and the key text on one visual line even when
        // their heights differ.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The background comes before the padding in the modifier chain, so the 4 dp
            // horizontal padding sits inside the rounded background around the dots.
            Text(
                "...",
                modifier = Modifier
                    .background(AppTheme.appColorScheme.container, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp),
                color = AppTheme.appColorScheme.textPrimary,
                style = title20Medium
            )
            JsonValueText(
                indent = 0,
                key = key,
                keyColor = AppTheme.appColorScheme.textPrimary,
                collapsed = collapsed
            )
        }

    }


}
