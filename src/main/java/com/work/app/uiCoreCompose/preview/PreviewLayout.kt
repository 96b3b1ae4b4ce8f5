package com.work.app.uiCoreCompose.preview

import androidx.compose.runtime.Composable
import com.work.app.uiCoreCompose.theme.theme.MainThemeCompose

/** Lays a preview out in the app's theme, as the screens are shown. */
@Composable
fun PreviewLayout(content: @Composable () -> Unit) {
    MainThemeCompose(content = content)
}
