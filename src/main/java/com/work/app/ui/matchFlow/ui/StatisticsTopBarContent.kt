/*
 * Draws a 28 dp rounded square in the top bar with a white statistics icon and sends taps and long
 * presses to the view model's statistics action. Each handler reads currentMatchId when it is
 * invoked, not at composition, so it acts on the match that is current at the moment of the
 * gesture. The handlers are remembered per view model, so recompositions reuse the same lambda
 * instances.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.uiCoreCompose.components.click.smartCombinedClickable
import com.work.app.uiCoreCompose.icons.MainIconsPack
import com.work.app.uiCoreCompose.icons.statistics

@Composable
internal fun AnimatedVisibilityScope.StatisticsTopBarContent(viewModel: MatchViewModel) {
    // The clip comes before the click and background modifiers, so the translucent rectangle below
    // is drawn with the 8 dp rounded corners.
    val modifier = Modifier
        .padding(end = 12.dp)
        .size(28.dp)
        .clip(RoundedCornerShape(8.dp))

    // A matchId of 0 makes both gestures do nothing. A long click opens the same sheet with
    // no isGuide flag: the statistics dialog declares no guide mode.
    val onClick = remember(viewModel) { { if (viewModel.currentMatchId != 0L) viewModel.onStatisticsClick() } }
    val onLongClick = remember(viewModel) { { if (viewModel.currentMatchId != 0L) viewModel.onStatisticsClick() } }

    // Indication is null, so a press shows no ripple or highlight on the square.
    Box(
        modifier = modifier
            .smartCombinedClickable(
                onClick = onClick,
                onLongClick = onLongClick,
                indication = null,
            )
            .background(
                color = Color.White.copy(alpha = .2f),
                RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription means the icon is not announced by accessibility services.
        Icon(
            modifier = Modifier.size(20.dp),
            imageVector = MainIconsPack.primary.statistics(),
            tint = Color.White,
            contentDescription = null
        )
    }
}
