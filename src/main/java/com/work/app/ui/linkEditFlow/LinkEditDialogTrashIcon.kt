/*
 * Draws a 24 dp trash can icon tinted with the theme's icon color; it accepts button content
 * params but does not use them.
 */
package com.work.app.ui.linkEditFlow

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.button.model.ButtonContentParams
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun LinkEditDialogTrashIcon(
    @Suppress("UNUSED_PARAMETER") buttonContentParams: ButtonContentParams
) {
    // A null contentDescription marks the icon as decorative, so accessibility services announce
    // nothing for it.
    Icon(
        modifier = Modifier.size(24.dp),
        painter = painterResource(id = R.drawable.ic_trash_can),
        contentDescription = null,
        tint = AppTheme.appColorScheme.iconTint
    )
}
