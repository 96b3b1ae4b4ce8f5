/*
 * Draws a composable's content and then overlays four stroked paths in a coordinate space turned
 * half a turn, for use as a drawWithContent lambda. The rotation is applied inside a canvas save
 * and restore pair, so it does not carry over into later drawing.
 */
package app.draw

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws the content, then strokes four paths rotated by 180 degrees around the center;
 * the last two paths use a stroke 1dp wider.
 */
class StrokeContentDrawer(
    val strokeWidth: Dp,
    val path1: Path,
    val primaryColor: Color,
    val path2: Path,
    val path3: Path,
    val secondaryColor: Color,
    val path4: Path,
) : Function1<ContentDrawScope, Unit> {
    /**
     * Content goes down first, so every stroke paints over it.
     */
    override fun invoke(drawWithContent: ContentDrawScope) {
        drawWithContent.drawContent()
        val scopeCenter = drawWithContent.center
        val drawContext = drawWithContent.drawContext
        // The size is captured so the finally block can put it back along with the canvas restore.
        val previousSize = drawContext.size
        // Saving before the rotation and restoring in finally keeps the rotation limited to the
        // strokes, even if a drawPath call throws.
        drawContext.canvas.save()
        try {
            // A half turn about the center maps a point (x, y) to (2cx − x, 2cy − y). In a 100×100
            // area, (10, 20) lands at (90, 80).
            drawContext.transform.rotate(180f, scopeCenter)
            val firstStrokeWidth = with(drawWithContent) { strokeWidth.toPx() }
            drawWithContent.drawPath(
                path = this.path1,
                color = this.primaryColor,
                style = Stroke(firstStrokeWidth)
            )
            val secondStrokeWidth = with(drawWithContent) { strokeWidth.toPx() }
            drawWithContent.drawPath(
                path = this.path2,
                color = this.primaryColor,
                style = Stroke(secondStrokeWidth)
            )
            // Dp addition happens before pixel conversion, so 2.dp becomes 3.dp, which is 9 px at
            // density 3.
            val widerStroke = strokeWidth + 1.dp
            val thirdStrokeWidth = with(drawWithContent) { widerStroke.toPx() }
            drawWithContent.drawPath(
                path = this.path3,
                color = this.secondaryColor,
                style = Stroke(thirdStrokeWidth)
            )
            val fourthStrokeWidth = with(drawWithContent) { widerStroke.toPx() }
            drawWithContent.drawPath(
                path = this.path4,
                color = this.secondaryColor,
                style = Stroke(fourthStrokeWidth)
            )
        } finally {
            drawContext.canvas.restore()
            drawContext.size = previousSize
        }
    }
}
