/*
 * Draws the wrapped content first, then strokes one open path over it: the top edge with two
 * curved corners, each ending one corner radius down its side.
 */
package app.bottomcontent

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

private class OutlinedContentDrawer(
    private val strokeWidth: Dp,
    private val cornerRadius: Dp,
    private val color: Color,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) = with(scope) {
        drawContent()
        val strokeWidthPx = strokeWidth.toPx()
        val cornerRadiusPx = cornerRadius.toPx()
        // Top edge with rounded corners, open at the bottom
        val path = Path().apply {
            moveTo(0f, cornerRadiusPx)
            // The control point sits at the exact corner, so with an 8 px radius the curve runs
            // from (0, 8) to (8, 0), bending toward (0, 0).
            quadraticTo(0f, 0f, cornerRadiusPx, 0f)
            lineTo(size.width - cornerRadiusPx, 0f)
            quadraticTo(size.width, 0f, size.width, cornerRadiusPx)
        }
        drawPath(
            path = path,
            color = color,
            style = Stroke(width = strokeWidthPx),
        )
    }
}
