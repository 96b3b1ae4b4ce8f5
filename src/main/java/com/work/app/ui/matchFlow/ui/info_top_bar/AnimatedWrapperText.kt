/*
 * Draws a TextWrapper's text in white body16Medium inside a translucent white pill with 4.dp
 * rounded corners, placed 8.dp below the item above it. Because the receiver is
 * AnimatedContentScope, it can only be called from inside an AnimatedContent block.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.theme.body16Medium

@Composable
fun AnimatedContentScope.AnimatedWrapperText(
    text: TextWrapper
) {
    // Modifier order matters here. The top padding comes before background, so the 8.dp gap stays
    // untinted. The last padding sits inside the tint and keeps the text away from the pill's
    // edges.
    Text(
        modifier = Modifier
            .padding(
                top = 8.dp
            )
            .wrapContentWidth()
            .defaultMinSize(minHeight = 16.dp)
            .background(Color.White.copy(alpha = 0.15f), RoundedCornerShape(4.dp))
            .wrapContentWidth()
            .padding(horizontal = 8.dp, vertical = 2.dp),
        text = text.unwrap(),
        color = Color.White,
        style = body16Medium,
    )
}
