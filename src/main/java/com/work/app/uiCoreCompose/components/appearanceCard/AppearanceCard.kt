/*
 * Draws a selectable appearance option: an image with a radio button laid over its centre in a
 * Box, and a centred label underneath. Tapping the image plays the view's click sound, then calls
 * onChecked. The card never changes its own selected state, so the caller must pass the new value
 * back in.
 */
package com.work.app.uiCoreCompose.components.appearanceCard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.appearanceCard.component.BaseRadioButton
import com.work.app.uiCoreCompose.components.click.createSoundClickEffect
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.theme.defaultCornerRadius
import com.work.app.uiCoreCompose.theme.defaultSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * size sets both the image size and the label width, 98 by 91 dp by default. padding applies only
 * to the radio button, which by default is lifted 5 dp from the bottom of the box's centre
 * position.
 */
@Composable
fun AppearanceCard(
    modifier: Modifier = Modifier,
    image: Painter,
    label: String,
    size: DpSize = DpSize(98.dp, 91.dp),
    padding: PaddingValues = PaddingValues(bottom = 5.dp),
    selected: Boolean,
    onChecked: () -> Unit,
) {

    val view = LocalView.current
    val clickEffects = view.createSoundClickEffect

    val textColor = AppTheme.appColorScheme.textPrimary

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(defaultSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Plays the click sound before forwarding the selection
            val onClickEffects = remember(clickEffects, onChecked) {
                {
                    clickEffects.playClickSound()
                    onChecked()
                }
            }

            // The image is the only part given a click handler, so taps on the label do nothing.
            // The rounded clip is applied before the click handler, so the touch feedback also
            // gets rounded corners.
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .clip(RoundedCornerShape(defaultCornerRadius))
                    .smartClickable(onClick = onClickEffects)
            )

            // It is placed after the Image in the Box, so it is drawn on top of it.
            BaseRadioButton(
                modifier = Modifier.padding(padding),
                selected = selected
            )
        }
        Text(
            modifier = Modifier.width(size.width),
            text = label,
            color = textColor,
            textAlign = TextAlign.Center,
            style = AppTheme.textStyles.light2
        )
    }
}
