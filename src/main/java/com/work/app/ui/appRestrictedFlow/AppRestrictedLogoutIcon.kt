/*
 * Draws the outlined logout icon, flipped automatically for right-to-left layouts and tinted with
 * the theme's icon color.
 */
package com.work.app.ui.appRestrictedFlow

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun AppRestrictedLogoutIcon() {
    // The content description reuses the logout label, so screen readers announce what the icon
    // does.
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.Logout,
        contentDescription = stringResource(R.string.settings_base_logout),
        tint = AppTheme.appColorScheme.iconTint,
    )
}
