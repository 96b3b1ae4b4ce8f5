/*
 * Builds the content lambda for an AnimatedVisibility block that shows the video icon in the
 * actions row. A tap reports HeaderTab.VIDEO through onTabSelected, and the enabled flag changes
 * only the tint.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.ui.matchFlow.other.HeaderTab
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication

/**
 * The 44x24dp box is clipped to an 8dp rounded shape before the clickable is applied. Because of
 * that order, the ripple() indication is drawn inside the rounded corners.
 */
internal fun ActionsRowVideoIcon(
    onTabSelected: (HeaderTab) -> Unit,
    enabled: Boolean
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val iconRipple = Modifier
        .width(44.dp)
        .height(24.dp)
        .clip(RoundedCornerShape(8.dp))
        .smartClickableWithIndication(remember { MutableInteractionSource() }, ripple()) {
            onTabSelected(HeaderTab.VIDEO)
        }
    Box(modifier = iconRipple, contentAlignment = Alignment.Center) {
        // When disabled, the icon is drawn in white at 30% alpha instead of solid white. With a
        // null content description, the icon carries no spoken label.
        Icon(
            painter = painterResource(id = R.drawable.ic_video_translation),
            contentDescription = null,
            tint = if (enabled) Color.White else Color.White.copy(alpha = 0.3f)
        )
    }
}
