/*
 * Draws a delete icon, a 12dp close glyph on a 16dp circle in the theme background color, inside
 * TextFieldIconButton, which fades it in and out. deleteIconConditional combines visibility, focus
 * and enabled state into one flag, so the icon shows only when it is visible and enabled and the
 * field is not focused.
 */
package com.work.app.uiCoreCompose.components.inputNew.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun deleteIcon(onClick: () -> Unit, enabled: Boolean) {
    // The enabled flag becomes the button's visible argument, so false fades the icon out instead
    // of disabling it.
    TextFieldIconButton(onClick, enabled) {
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(
                    AppTheme.appColorScheme.background,
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_3),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp),
                tint = AppTheme.appColorScheme.iconPrimary
            )
        }
    }
}

@Composable
fun deleteIconConditional(onClick: () -> Unit, enabled: Boolean, visible: Boolean, focused: Boolean) {
    // Example: visible=true, enabled=true, focused=true gives false, so the icon fades out while
    // the field has focus.
    deleteIcon(onClick, visible && !focused && enabled)
}
