/*
 * Shows the localized logout message as text; it is not a RowScope extension, so any layout can
 * place it.
 */
package com.work.app.ui.appRestrictedFlow

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.olimp.app.R

@Composable
fun AppRestrictedLogoutMessageText() {
    Text(
        text = stringResource(R.string.settings_base_logout_message),
    )
}
