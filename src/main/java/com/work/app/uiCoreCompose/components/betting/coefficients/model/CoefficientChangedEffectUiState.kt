/*
 * Models the two display states of a coefficient-change indicator. Shown carries an effect and
 * colors it green for UP or red for DOWN. Hidden keeps the last effect, if there is one, and uses
 * the theme's primary text color. Both expose the text to draw and a visibility flag. The visible
 * argument to color only changes alpha: full when true, half when false.
 */
package com.work.app.uiCoreCompose.components.betting.coefficients.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.theme.colors.green
import com.work.app.uiCoreCompose.theme.colors.red
import com.work.app.uiCoreCompose.theme.theme.AppTheme

sealed class CoefficientChangedEffectUiState {
    abstract val text: String
    abstract val isVisible: Boolean
    @Composable
    abstract fun color(visible: Boolean): Color

    data class Shown(
        val id: String,
        val effect: CoefficientChangedEffect
    ) : CoefficientChangedEffectUiState() {
        /**
         * The text is fixed from effect.coefficient when the object is built, so a new effect
         * needs a new instance.
         */
        override val text = effect.coefficient
        override val isVisible get() = true

        @Composable
        override fun color(visible: Boolean) =
            when (effect.direction) {
                CoefficientChangedEffect.Direction.UP -> if (visible) green else green.copy(alpha = .5f)
                CoefficientChangedEffect.Direction.DOWN -> if (visible) red else red.copy(alpha = .5f)
            }
    }

    data class Hidden(
        val id: String,
        val effect: CoefficientChangedEffect?
    ) : CoefficientChangedEffectUiState() {
        override val text = effect?.coefficient ?: ""
        override val isVisible get() = false

        @Composable
        override fun color(visible: Boolean) =
            if (visible) AppTheme.appColorScheme.textPrimary
            else AppTheme.appColorScheme.textPrimary.copy(alpha = .5f)

    }
}
