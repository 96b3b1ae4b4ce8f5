/*
 * Builds ButtonColorProvider instances whose disabled color is the enabled color's halfAlpha
 * value, either directly or remembered inside composition.
 */
package com.work.app.uiCoreCompose.components.button.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.components.button.util.halfAlpha

fun createProvider(color: Color): ButtonColorProvider =
    ButtonColorProviderImpl(
        color = color,
        disabledColor = color.halfAlpha
    )

@Composable
fun rememberButtonColorProvider(
    color: @Composable () -> Color
): ButtonColorProvider {
    // This is a lambda rather than a value, so the disabled color is derived from color() each
    // time it is resolved.
    val disabledColor: @Composable () -> Color = {
        color().halfAlpha
    }
    // remember has no keys, so the object is built once and reused, and colors are read by calling
    // the captured lambdas inside resolveColor.
    return remember {
        object : ButtonColorProvider {
            @Composable
            override fun resolveColor(enabled: Boolean): Color {
                return if (enabled) color() else disabledColor()
            }
        }
    }
}

@Composable
fun rememberColorProvider(
    color: Color
): ButtonColorProvider {
    val disabledColor =
        color.halfAlpha

    // remember is keyed on color, so a new provider is built when color changes.
    return remember(color) {
        ButtonColorProviderImpl(
            color = color,
            disabledColor = disabledColor
        )
    }
}
