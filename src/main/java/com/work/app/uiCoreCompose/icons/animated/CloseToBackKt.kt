/*
 * Builds a 28dp white vector icon on a 300-unit viewport that animates between two shapes as
 * isBack changes. One transition drives six floats: a horizontal shift and trim values for three
 * stroked paths, which all share a 400ms tween so they stay in step. When isBack is true, both
 * diagonals are drawn in full and the bar is trimmed away. When it is false, short pieces of each
 * diagonal meet the bar's left end.
 */
package com.work.app.uiCoreCompose.icons.animated

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.Group
import androidx.compose.ui.graphics.vector.Path
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

/**
 * Each diagonal is its own MoveTo/LineTo pair, so the list can be split with subList and each half
 * trimmed on its own.
 */
val crossPathNodes = listOf(
    PathNode.MoveTo(x = 11.087f, y = 10.624f),
    PathNode.LineTo(x = 187.017f, y = 186.555f),
    PathNode.MoveTo(x = 186.177f, y = 10.251f),
    PathNode.LineTo(x = 10.247f, y = 186.180f)
)
/**
 * In the false state the diagonal trims end near (99, 98) and (107, 89), close to this bar's start
 * at (101, 96), so the pieces join there.
 */
val barPathNodes = listOf(
    PathNode.MoveTo(x = 100.916f, y = 96.074f),
    PathNode.LineTo(x = 302.956f, y = 96.074f)
)

@Composable
public fun rememberCloseToBackIcon(isBack: Boolean): VectorPainter {
    val size = 28.dp
    return rememberVectorPainter(
        defaultWidth = size,
        defaultHeight = size,
        viewportWidth = 300f,
        viewportHeight = 300f,
        name = "ic_close_to_back",
        tintColor = Color.White
    ) { _, _ ->
        val transition = updateTransition(isBack, label = "CloseToBack")
        // With translationY 50, the cross spans x 10..187 and y 10..187, which moves to 60..237
        // when isBack is true, centring it near 150.
        val translationX by transition.animateFloat(transitionSpec = {
            tween(
                durationMillis = 400
            )
        }) { if (it) 50f else -40f }
        // At 0.5..0.9 this keeps the part of the first diagonal from about (99, 99) to (169, 169).
        val trimPathStart1 by transition.animateFloat(transitionSpec = {
            tween(durationMillis = 400)
        }) { if (it) 0f else 0.5f }
        val trimPathEnd1 by transition.animateFloat(transitionSpec = {
            tween(durationMillis = 400)
        }) { if (it) 1f else 0.9f }
        // At 0.1..0.45 this keeps roughly (169, 28) to (107, 89) of the second diagonal.
        val trimPathEnd2 by transition.animateFloat(transitionSpec = {
            tween(durationMillis = 400)
        }) { if (it) 1f else 0.45f }
        val trimPathStart2 by transition.animateFloat(transitionSpec = {
            tween(durationMillis = 400)
        }) { if (it) 0f else 0.1f }
        // A trimPathEnd of 0 draws nothing, so the bar is hidden while isBack is true.
        val trimPathEnd3 by transition.animateFloat(transitionSpec = {
            tween(durationMillis = 400)
        }) { if (it) 0f else 1f }
        Group(
            name = "CloseToBack",
            rotation = 0f,
            pivotX = 150f,
            pivotY = 150f,
            scaleX = 1f,
            scaleY = 1f,
            translationX = translationX,
            translationY = 50f,
        ) {
            Path(
                pathData = crossPathNodes.subList(0, 2),
                stroke = SolidColor(Color.White),
                strokeLineWidth = 28.27f,
                strokeLineCap = StrokeCap.Square,
                trimPathStart = trimPathStart1,
                trimPathEnd = trimPathEnd1
            )
            Path(
                pathData = crossPathNodes.subList(2, 4),
                stroke = SolidColor(Color.White),
                strokeLineWidth = 28.27f,
                strokeLineCap = StrokeCap.Square,
                trimPathStart = trimPathStart2,
                trimPathEnd = trimPathEnd2
            )
            // No trimPathStart is passed here, so only the end moves and the bar grows from its
            // left end.
            Path(
                pathData = barPathNodes,
                stroke = SolidColor(Color.White),
                strokeLineWidth = 26.88f,
                strokeLineCap = StrokeCap.Square,
                trimPathEnd = trimPathEnd3
            )
        }
    }
}
