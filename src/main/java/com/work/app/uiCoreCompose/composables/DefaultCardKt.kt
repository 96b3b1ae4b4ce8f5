/*
 * Renders a Material 3 card that plays a click sound before running onClick while enabled, and
 * uses OutlinedCard when a border is given or ElevatedCard otherwise. Elevation comes in as a
 * sealed Elevation value. Default passes its CardElevation straight to the card. Custom draws its
 * own blurred, offset shadow behind the card and sets every built-in elevation state to 0.dp so
 * the card adds no shadow of its own. cardElevation builds Default values, and dpToPx converts
 * with the current composition density.
 */
package com.work.app.uiCoreCompose.composables

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.click.SoundClickEffect
import com.work.app.uiCoreCompose.components.click.createSoundClickEffect
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun DefaultCard(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    border: BorderStroke? = null,
    elevation: Elevation = cardElevation(4f),
    shape: Shape = RoundedCornerShape(4.dp),
    colors: CardColors = AppTheme.appColorScheme.run {
        CardDefaults.cardColors(
            containerColor = container,
            contentColor = onPrimary,
            disabledContainerColor = surfaceDim,
            disabledContentColor = onError
        )
    },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    // The sound effect is built only for enabled cards, because only the clickable branches below
    // play it.
    val sound: SoundClickEffect? = if (enabled) LocalView.current.createSoundClickEffect else null

    val (m, e) = when (elevation) {
        is Elevation.Custom -> {
            // Throws IllegalArgumentException during composition when blurRadius is 0.dp or
            // negative, before a BlurMaskFilter is built from it.
            require(elevation.blurRadius > 0.dp) { "Blur radius must be greater than 0" }
            val blurRadiusPx = elevation.blurRadius.dpToPx()
            val offsetXPx = elevation.offsetX.dpToPx()
            val offsetYPx = elevation.offsetY.dpToPx()
            // One Paint is kept across recompositions; its color and mask filter are set again on
            // every draw, so changes to elevation.color still take effect.
            val paint = remember { Paint() }
            // The filter is rebuilt only when the pixel radius changes, for example from a new
            // blurRadius or a new density.
            val blurFilter = remember(blurRadiusPx) { BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL) }

            // Draws a blurred, offset copy of the shape behind the card in place of the built-in elevation
            modifier.drawBehind {
                drawIntoCanvas { canvas ->
                    paint.asFrameworkPaint().apply {
                        color = elevation.color.toArgb()
                        maskFilter = blurFilter
                    }
                    // The save and restore pair limits the translate to the shadow. For example,
                    // offsetY = 4.dp at density 2.5 moves the shadow 10px down while the card
                    // itself stays in place.
                    canvas.save()
                    canvas.translate(offsetXPx, offsetYPx)
                    // The outline is sized to the card's own bounds but uses elevation.shape,
                    // which can differ from the card's shape parameter.
                    canvas.drawOutline(elevation.shape.createOutline(size, layoutDirection, this), paint)
                    canvas.restore()
                }
            } to CardDefaults.cardElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
                draggedElevation = 0.dp,
                disabledElevation = 0.dp
            )
        }
        is Elevation.Default -> modifier to elevation.value
    }

    if (border == null) {
        if (enabled) {
            // The click lambda is remembered with sound and onClick as keys, so it is recreated
            // only when one of them changes; the sound plays before onClick runs.
            ElevatedCard(
                onClick = remember(sound, onClick) {
                    {
                        sound?.playClickSound()
                        onClick()
                    }
                },
                modifier = m,
                enabled = enabled,
                shape = shape,
                colors = colors,
                elevation = e,
                interactionSource = interactionSource,
            ) { content() }
        } else {
            // This is the non-clickable overload, so onClick and interactionSource are not passed
            // and the card ignores clicks.
            ElevatedCard(
                modifier = m,
                shape = shape,
                colors = colors,
                elevation = e,
            ) { content() }
        }
    } else {
        if (enabled) {
            // This path mirrors the enabled ElevatedCard branch and also passes the border.
            OutlinedCard(
                onClick = remember(sound, onClick) {
                    {
                        sound?.playClickSound()
                        onClick()
                    }
                },
                modifier = m,
                enabled = enabled,
                shape = shape,
                colors = colors,
                elevation = e,
                border = border,
                interactionSource = interactionSource,
            ) { content() }
        } else {
            OutlinedCard(
                modifier = m,
                shape = shape,
                colors = colors,
                elevation = e,
                border = border,
            ) { content() }
        }
    }
}

@Composable
fun cardElevation(defaultElevation: Float): Elevation.Default {
    // For example, 4f gives 4.dp when resting or disabled and 2.dp when pressed, focused, hovered
    // or dragged.
    val scaledElevation = defaultElevation / 2

    return Elevation.Default(
        CardDefaults.cardElevation(
            defaultElevation = defaultElevation.dp,
            pressedElevation = scaledElevation.dp,
            focusedElevation = scaledElevation.dp,
            hoveredElevation = scaledElevation.dp,
            draggedElevation = scaledElevation.dp,
            disabledElevation = defaultElevation.dp
        )
    )
}

/**
 * This gives 2.dp resting and 1.dp for interactive states.
 */
@Composable
fun defaultCardElevation() = cardElevation(defaultElevation = 2f)

/**
 * This must be called during composition because it reads LocalDensity.
 */
@Composable
internal fun Dp.dpToPx(): Float = LocalDensity.current.run { this@dpToPx.toPx() }
