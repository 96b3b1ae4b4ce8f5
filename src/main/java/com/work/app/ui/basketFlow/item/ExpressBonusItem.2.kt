package com.work.app.ui.basketFlow.item

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle

import com.work.app.uiCoreCompose.theme.colors.TrackColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal val bonusColors = listOf(
    Color(0xFFFFF06A),
    Color(0xFFFFB70F),
    Color(0xFFEC8107)
)

@Composable
fun ExpressBonusProgress(
    progress: Float,
    modifier: Modifier = Modifier,
    animationSpec: AnimationSpec<Float> = tween(
        durationMillis = 220,
        easing = FastOutSlowInEasing
    )
) {
    // Clamping the target keeps out-of-range progress from stretching the fill past the end of the
    // track.
    val progressState = animateFloatAsState(
        targetValue = (progress).coerceIn(0f, 1f),
        animationSpec = animationSpec,
        label = "Express bonus progress"
    )

    // Keyed on the animated value so every frame gets a new brush. A ShaderBrush keeps its shader
    // while the size is unchanged, so a single instance would leave the gradient end stuck.
    val progressBrush = remember(progressState.value) {
        ProgressBrush(progressState)
    }

    val roundPaint = Paint().apply {
        style = PaintingStyle.Fill
        isAntiAlias = true
    }

    val lineRoundPaint = Paint().apply {
        color = AppTheme.appColorScheme.highlight
        style = PaintingStyle.Fill
        isAntiAlias = true
    }

    val trackLinePaint = Paint().apply {
        color = TrackColor
        style = PaintingStyle.Fill
        isAntiAlias = true
    }

    Canvas(
        modifier = modifier,
        onDraw = {
            val radius = size.height / 2f
            // The filled part never gets narrower than a full round cap
            val progressWidth = (progressState.value * size.width).coerceAtLeast(size.height)

            drawContext.canvas.apply {
                // The track is drawn first so the fill and the dot paint over it.
                drawRoundRect(
                    left = 0f,
                    top = 0f,
                    right = size.width,
                    bottom = size.height,
                    radiusX = radius,
                    radiusY = radius,
                    paint = trackLinePaint
                )

                // The gradient ends at the filled width, so all three colours always span just the
                // filled part.
                progressBrush.applyTo(size, roundPaint, 1f)
                drawRoundRect(
                    left = 0f,
                    top = 0f,
                    right = progressWidth,
                    bottom = size.height,
                    radiusX = radius,
                    radiusY = radius,
                    paint = roundPaint
                )

                // The dot sits at the centre of the round end cap, at half the cap radius. With
                // height 20 and progress 0, the fill is 20 wide and the dot is centred at x 10
                // with radius 5.
                drawCircle(
                    center = Offset(
                        x = progressWidth - radius,
                        y = radius
                    ),
                    radius = radius / 2f,
                    paint = lineRoundPaint
                )
            }
        }
    )
}
