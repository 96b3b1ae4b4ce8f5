/*
 * Halves a color's alpha, returning Unspecified and Transparent unchanged; alpha 0.8 becomes 0.4.
 */
package com.work.app.uiCoreCompose.components.button.util

import androidx.compose.ui.graphics.Color

val Color.halfAlpha
    inline get() =
        if (
            this == Color.Unspecified ||
            this == Color.Transparent
        )
            this
        else
            copy(alpha = (alpha * .5f).coerceIn(0f..1f))
