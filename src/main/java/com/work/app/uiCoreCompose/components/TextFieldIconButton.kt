/*
 * Shows an IconButton with the theme's fixed width and height that fades in and out as visible
 * changes. Clicks go to onClick, and the caller's content is drawn inside the button.
 */
package com.work.app.uiCoreCompose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.uiCoreCompose.theme.textFieldIconButtonHeight
import com.work.app.uiCoreCompose.theme.textFieldIconButtonWidth

@Composable
fun TextFieldIconButton(
    onClick: () -> Unit,
    visible: Boolean,
    content: @Composable () -> Unit
) {
    // Once the fade-out finishes, the button leaves the layout, so a hidden button takes no space.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        IconButton(
            modifier = Modifier
                .width(textFieldIconButtonWidth)
                .height(textFieldIconButtonHeight),
            onClick = onClick,
            content = {
                content()
            }
        )
    }
}
