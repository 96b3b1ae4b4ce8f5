/*
 * Compose draw block that strokes one dashed line outside the bottom edge of the area it draws on.
 * It converts its dp-valued stroke, dash and gap sizes to pixels with the scope's density on every
 * call.
 */
package app.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// ── Custom draw block ─────────────────────────────────────────────────────
class DashedBorderDrawer(
    val strokeWidth: Float,
    val dashLength: Float,
    val gapLength: Float,
    val color: Long
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        // Dashed line 2dp below the bottom edge, across the full width
        val y      = with(p1) { 2.0.dp.toPx() } + p1.size.height
        val width  = p1.size.width
        // The Long color is reread bit for bit as the ULong that Color packs. With phase 0 the
        // line opens with a full dash: dash 4 and gap 2 at density 2 give 8px on, 4px off.
        p1.drawLine(
            color      = Color(color.toULong()),
            start      = Offset(0f, y),
            end        = Offset(width, y),
            strokeWidth = with(p1) { strokeWidth.dp.toPx() },
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(with(p1) { dashLength.dp.toPx() }, with(p1) { gapLength.dp.toPx() }),
                phase     = 0f
            )
        )
    }
}
