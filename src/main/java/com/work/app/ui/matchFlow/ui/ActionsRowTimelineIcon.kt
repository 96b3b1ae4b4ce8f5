/*
 * Builds the content lambda for an AnimatedVisibility block that shows the timeline icon in the
 * actions row. A short tap reports HeaderTab.TIMELINE through onTabSelected. A long press calls
 * the view model's showMatchDetailsDialog directly. The enabled flag only affects the tint.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.other.HeaderTab
import com.work.app.uiCoreCompose.components.click.smartCombinedClickable

/**
 * Unlike the score and video icons, this function takes the view model, which the long press
 * needs. remember keeps one MutableInteractionSource across recompositions, so press state
 * survives redraws. Clipping before the click modifier gives the 44x24dp touch area its rounded
 * shape.
 */
internal fun ActionsRowTimelineIcon(
    viewModel: MatchViewModel,
    onTabSelected: (HeaderTab) -> Unit,
    enabled: Boolean
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val iconRipple = Modifier
        .width(44.dp)
        .height(24.dp)
        .clip(RoundedCornerShape(8.dp))
        .smartCombinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            onLongClick = { viewModel.showMatchDetailsDialog() },
            onClick = { onTabSelected(HeaderTab.TIMELINE) }
        )
    Box(modifier = iconRipple, contentAlignment = Alignment.Center) {
        Icon(
            painter = painterResource(id = R.drawable.ic_timeline),
            contentDescription = null,
            tint = if (enabled) Color.White else Color.White.copy(alpha = 0.3f)
        )
    }
}
