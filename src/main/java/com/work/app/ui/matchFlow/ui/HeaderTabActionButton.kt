package com.work.app.ui.matchFlow.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.ui.matchFlow.other.HeaderTabConfig

/**
 * One 44x24dp button of the header's action row, with the icon of its tab (info, timeline or
 * video); an unselected tab's icon is dimmed to 30% white, as the ActionsRow icons do.
 */
@Composable
fun HeaderTabActionButton(
    tab: HeaderTabConfig,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .width(44.dp)
            .height(24.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(
                id = when (tab) {
                    HeaderTabConfig.Info -> R.drawable.ic_info
                    HeaderTabConfig.Timeline -> R.drawable.ic_timeline
                    is HeaderTabConfig.Video -> R.drawable.ic_video_translation
                }
            ),
            contentDescription = null,
            tint = if (isSelected) Color.White else Color.White.copy(alpha = 0.3f),
        )
    }
}
