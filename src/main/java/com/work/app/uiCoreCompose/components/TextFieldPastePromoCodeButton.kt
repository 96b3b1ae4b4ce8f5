/*
 * Draws a compact text field button that switches between a label and a loading spinner. The outer
 * AnimatedContent is keyed on visible: true shows a fixed-size spinner and false shows the label.
 * Inside the label branch, a second AnimatedContent cross-fades whenever the text changes. Clicks
 * depend on both enabled and visible, but only enabled dims the label.
 */
package com.work.app.uiCoreCompose.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.theme.TextFieldButtonHeight
import com.work.app.uiCoreCompose.theme.TextFieldButtonHorizontalPadding
import com.work.app.uiCoreCompose.theme.colors.ButtonTextColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The height, clip and padding sit on the animated container, so the tap area and shape stay the
 * same in both states. For example, enabled = true with visible = true gives a non-clickable
 * spinner.
 */
@Composable
fun TextFieldPastePromoCodeButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    visible: Boolean
) {
    // While visible is true, a progress indicator replaces the text and clicks are ignored.
    AnimatedContent(
        modifier = modifier
            .height(TextFieldButtonHeight)
            .clip(ButtonHeight.L.shape)
            .smartClickable(enabled = enabled && !visible, onClick = onClick)
            .padding(horizontal = TextFieldButtonHorizontalPadding),
        targetState = visible,
        contentAlignment = Alignment.Center,
        label = "text_field_button_transition"
    ) { it ->
        if (it) {
            // The fixed 24 dp width matches the spinner, so the spinner branch keeps a steady
            // footprint whatever the label's length.
            Box(
                modifier = Modifier
                    .width(24.dp)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // The 2 dp stroke keeps the 24 dp ring thin inside the button's fixed height.
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = AppTheme.appColorScheme.progressIndicatorColor,
                    strokeWidth = 2.dp
                )
            }

        } else {
            // wrapContentWidth lets the button's width follow the current label instead of the
            // spinner's 24 dp.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // Keyed on text, so a new label fades in while the old one fades out rather than
                // replacing it abruptly.
                AnimatedContent(
                    targetState = text,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    contentAlignment = Alignment.Center,
                    label = "text change animation",
                ) { animatedText ->
                    val alpha by animateFloatAsState(
                        targetValue = if (enabled) 1f else 0.5f,
                        label = "text color alpha"
                    )
                    // The alpha animates to 1f when enabled and to 0.5f when disabled. It ignores
                    // visible, because the label is not shown while loading.
                    Text(
                        modifier = Modifier.alpha(alpha),
                        text = animatedText,
                        color = ButtonTextColor,
                        style = ButtonHeight.M.textStyle
                    )
                }
            }
        }
    }
}
