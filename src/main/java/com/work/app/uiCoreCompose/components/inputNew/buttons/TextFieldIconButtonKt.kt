/*
 * Puts icon content inside an IconButton sized to the theme's right-icon container dimensions, and
 * shows or hides it with fade animations. Callers supply the click handler and the visibility
 * flag, and the content lambda is drawn inside the button.
 */
package com.work.app.uiCoreCompose.components.inputNew.buttons

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.theme.IRightIconContainerHeight
import com.work.app.uiCoreCompose.theme.IRightIconContainerWith

@Composable
fun TextFieldIconButton(
    onClick: () -> Unit, visible: Boolean,
    content: @Composable () -> Unit
) {
    // When visible becomes false, the button fades out and then leaves the layout, so it no longer
    // takes up space.
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        IconButton(
            modifier = Modifier
                .height(IRightIconContainerHeight)
                .width(IRightIconContainerWith),
            onClick = onClick,
        ) {
            content()
        }
    }
}
