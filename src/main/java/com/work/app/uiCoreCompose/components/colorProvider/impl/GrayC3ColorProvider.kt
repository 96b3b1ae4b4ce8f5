/*
 * Singleton provider that reads grayC3 from AppTheme.appColorScheme at composition time, so the
 * color follows whichever scheme the enclosing theme supplies.
 */
package com.work.app.uiCoreCompose.components.colorProvider.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.components.colorProvider.ColorProvider
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.serialization.Serializable

@Serializable
object GrayC3ColorProvider : ColorProvider() {
    @Composable
    override fun resolveColor(): Color {
        return AppTheme.appColorScheme.grayC3
    }
}
