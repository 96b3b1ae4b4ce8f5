/*
 * Singleton provider that returns the imported green value directly rather than reading AppTheme's
 * color scheme, so its result does not depend on the enclosing theme.
 */
package com.work.app.uiCoreCompose.components.colorProvider.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.components.colorProvider.ColorProvider
import com.work.app.uiCoreCompose.theme.colors.green
import kotlinx.serialization.Serializable

@Serializable
object AccentGreenTextColorProvider : ColorProvider() {
    @Composable
    override fun resolveColor(): Color {
        return green
    }
}
