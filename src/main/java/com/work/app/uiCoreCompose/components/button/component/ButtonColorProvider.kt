/*
 * Declares how a button asks for its color, given whether it is enabled.
 */
package com.work.app.uiCoreCompose.components.button.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface ButtonColorProvider {
    @Composable
    fun resolveColor(enabled: Boolean): Color
}
