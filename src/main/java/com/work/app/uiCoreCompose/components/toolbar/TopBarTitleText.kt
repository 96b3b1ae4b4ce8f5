/*
 * Renders a screen header title whose text size runs from display20Bold2's font size down to 9.sp,
 * on at most two lines, ending in an ellipsis on overflow. When a handler is given, the whole
 * 44.dp-tall title area becomes the click target, with no visual indication.
 */
package com.work.app.uiCoreCompose.components.toolbar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.composables.AutoSizeText
import com.work.app.uiCoreCompose.theme.display20Bold2

/**
 * onClick has no default, so callers must pass null explicitly to get a non-clickable title.
 */
@Composable
fun TopBarTitleText(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?,
    color: Color,
) {
    // remember(onClick) keeps the wrapper lambda the same across recompositions until a different
    // handler is passed, and the test tag lets UI tests find the title.
    AutoSizeText(
        text = text,
        color = color,
        style = display20Bold2,
        alignment = Alignment.CenterStart,
        overflow = TextOverflow.Ellipsis,
        maxTextSize = display20Bold2.fontSize,
        minTextSize = 9.sp,
        maxLines = 2,
        modifier = modifier
            .fillMaxSize(1F)
            .height(height = 44.dp)
            .smartClickableWithIndication(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                // Clicks are only enabled when a handler is supplied
                onClick = remember(onClick) { { onClick?.invoke() } },
                enabled = onClick != null,
            )
            .testTag(tag = "text:header_title"),
    )
}
