/*
 * Fixed-color provider that returns color when enabled and disabledColor otherwise; as a data
 * class, providers with equal color pairs are equal.
 */
package com.work.app.uiCoreCompose.components.button.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal data class ButtonColorProviderImpl(
    private val color: Color,
    private val disabledColor: Color
) : ButtonColorProvider {

    @Composable
    override fun resolveColor(enabled: Boolean): Color = if (enabled) color else disabledColor
}
