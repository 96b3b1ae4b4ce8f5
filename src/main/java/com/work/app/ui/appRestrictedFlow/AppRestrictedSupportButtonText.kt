package com.work.app.ui.appRestrictedFlow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.display20Regular

@Composable
fun RowScope.AppRestrictedSupportButtonText() {
    // Unlike the other button texts here, sets display20Regular instead of inheriting the
    // surrounding style.
    Text(
        text = stringResource(R.string.app_restricted_support),
        style = display20Regular,
    )
}
