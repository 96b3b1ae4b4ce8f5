/*
 * Shows the localized cancel label as text inside a row, such as a dialog button.
 */
package com.work.app.ui.appRestrictedFlow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.olimp.app.R

@Composable
fun RowScope.AppRestrictedCancelButtonText() {
    Text(text = stringResource(R.string.cancel))
}
