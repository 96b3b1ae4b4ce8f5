/*
 * Shows a plain string centered in 70% white body14Regular, 8.dp below the item above it; it can
 * only be called inside an AnimatedContent block.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.work.app.uiCoreCompose.theme.body14Regular

@Composable
fun AnimatedContentScope.SubtitleText(
    text: String
) {

    // The explicit 10.sp lineHeight takes precedence over the line height in body14Regular, so the
    // lines of a wrapped subtitle sit close together.
    Text(
        modifier = Modifier.padding(
            top = 8.dp
        ),
        text = text,
        color = Color.White.copy(alpha = 0.7f),
        lineHeight = 10.sp,
        textAlign = TextAlign.Center,
        style = body14Regular,
    )
}
