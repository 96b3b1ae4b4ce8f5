/*
 * Shows a plain string in white title20Bold, 4.dp below the item above it. The
 * AnimatedContentScope receiver means it can only be called inside an AnimatedContent block.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.title20Bold

@Composable
fun AnimatedContentScope.SmallCaptionText(
    text: String
) {
    Text(
        modifier = Modifier.padding(top = 4.dp),
        text = text,
        color = Color.White,
        style = title20Bold
    )
}
