/*
 * Draws a progress bar behind content: first a background rectangle filling the whole area, then a
 * progress rectangle from the left edge whose width is the animatable's current value times the
 * area width.
 */
package app.ui.drawing

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class ProgressBarDrawBehind(
    private val backgroundColor: Color,
    private val progressAnimatable: Animatable<Float, *>,
    private val progressColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawBehindModifier: DrawScope) {
        with(receiver = drawBehindModifier) {
            val width = size.width
            val height = size.height
            val rect = Size(width = width, height = height)
            drawRect(color = backgroundColor, size = rect)

            // The value is not clamped: 0.25 on a width of 200 gives 50, and a value above 1 gives
            // a rectangle wider than the area.
            val progressWidth = progressAnimatable.value * size.width
            val progressSize = Size(width = progressWidth, height = size.height)
            drawRect(color = progressColor, size = progressSize)
        }
    }
}
