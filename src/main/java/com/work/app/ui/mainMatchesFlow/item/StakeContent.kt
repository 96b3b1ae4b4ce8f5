/*
 * Draws one stake cell as either a loading spinner or the stake's text. The stake is fixed at
 * construction and only the loading flag varies per call; invoke takes an AnimatedContentScope
 * receiver so it can be called inside an AnimatedContent content block.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.model.StakeModel
import com.work.app.ui.matchFlow.composables.StakesText
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Bold

internal class StakeContent(
    private val stake: StakeModel
) {
    @Composable
    operator fun AnimatedContentScope.invoke(loading: Boolean) {
        Box(Modifier.fillMaxSize()) {
            // Exactly one child is shown: a 24 dp accent-coloured spinner while loading, otherwise
            // the stake text in title20Bold.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = AppTheme.appColorScheme.accent,
                    strokeWidth = 3.dp
                )
            } else {
                StakesText(
                    model = stake,
                    style = title20Bold
                )
            }
        }
    }
}
