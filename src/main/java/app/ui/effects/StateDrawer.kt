/*
 * Draws a colored overlay whose position or opacity comes from a Compose State read on every
 * invocation, with the mode fixed at construction. Mode 0 paints a rounded bar behind the content,
 * and all other modes fill the whole area at a clamped alpha.
 */
package app.ui.effects

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * The color is a packed Long turned into a Color through toULong, and the state may hold any
 * Number.
 */
class StateDrawer(val color: Long, val alpha: State<*>, val mode: Int) : Function1<Any?, Any> {
    override fun invoke(it: Any?): Any {
        when (mode) {
            0 -> {
                val contentDrawScope = it as ContentDrawScope
                with(contentDrawScope) {
                    val drawSize = size
                    // 44dp wide bar spanning the full height, shifted horizontally by the state value
                    val barSize = drawSize.copy(width = 44.dp.toPx())
                    val radius = 8.dp
                    val cornerRadius = CornerRadius(radius.toPx(), radius.toPx())
                    // Because the value is read as a Number, Int and Float both work; for example,
                    // a value of 12 places the bar's left edge at 12 px.
                    val topLeft = Offset((alpha.value as Number).toFloat(), 0.0f)
                    drawRoundRect(Color(color.toULong()), topLeft, barSize, cornerRadius)
                    // The content is drawn after the rectangle, so the bar sits underneath it.
                    drawContent()
                }
                return Unit
            }
            else -> {
                val drawScope = it as DrawScope
                // Values outside the range are clamped, so 1.4 draws fully opaque and -0.2 draws
                // nothing visible.
                val clampedAlpha = (alpha.value as Number).toFloat().coerceIn(0.0f, 1.0f)
                drawScope.drawRect(color = Color(color.toULong()), alpha = clampedAlpha)
                return Unit
            }
        }
    }
}
