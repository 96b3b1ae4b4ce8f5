/*
 * Draws an Elevation's shape as a shadow through an untyped function. The argument is cast to a
 * DrawScope, and the paint takes the Elevation's color and blur. The outline is drawn shifted by a
 * fixed offset, with the canvas saved before and restored after, so later drawing is not offset.
 */
package app.compose.widgets

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.composables.Elevation

class ShadowDrawer(
    private val shadowPaint: Paint,
    private val elevation: Elevation.Custom,
    private val blurMaskFilter: BlurMaskFilter,
    private val offsetX: Float,
    private val offsetY: Float) : Function1<Any, Any> {



    override fun invoke(it: Any): Any {
        // Any argument that isn't a DrawScope makes this cast throw a ClassCastException.
        it as DrawScope
        val c = it.drawContext.canvas
        val paint = shadowPaint.asFrameworkPaint()
        if(elevation.blurRadius != 0.dp) {
            paint.setMaskFilter(blurMaskFilter)
        }
        paint.setColor(elevation.color.toArgb())
        // The outline is always built left-to-right, whatever the real layout direction.
        val outline = elevation.shape.createOutline(it.size, LayoutDirection.Ltr, it)
        c.save()
        c.translate(offsetX, offsetY)
        when(outline) {
            is Outline.Rectangle -> {
                c.drawRect(outline.rect, shadowPaint)
            }
            is Outline.Rounded -> {
                val path = outline.roundRectPath
                // Compose leaves roundRectPath null only when all four corners share one radius,
                // so the bottom-left radius stands for every corner.
                if(path != null) {
                    c.drawPath(path, shadowPaint)
                } else {
                    val l = outline.roundRect.left
                    val radius = outline.roundRect.bottomLeftCornerRadius
                    val xRadius = radius.x
                    val yRadius = radius.y
                    c.drawRoundRect(l,
                        outline.roundRect.top,
                        outline.roundRect.right,
                        outline.roundRect.bottom,
                        xRadius,
                        yRadius, shadowPaint)
                }
            }
            is Outline.Generic -> {
                c.drawPath(outline.path, shadowPaint)
            }
        }
        c.restore()
        return Unit
    }
}
