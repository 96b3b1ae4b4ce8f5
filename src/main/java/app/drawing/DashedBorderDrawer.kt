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
    /**
     * strokeWidth, dashLength and gapLength are read as dp values; color holds a packed Color
     * value whose bits toULong keeps unchanged.
     */
    override fun invoke(p1: DrawScope) {
        // Dashed line 2dp below the bottom edge, across the full width
        val y      = p1.C1(2.0.dp) + p1.l().height
        val width  = p1.l().width
        // Phase 0 starts the pattern with a full dash at x = 0.
        p1.C0(
            color      = Color(color.toULong()),
            start      = Offset(0f, y),
            end        = Offset(width, y),
            strokeWidth = p1.C1(strokeWidth.dp),
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(p1.C1(dashLength.dp), p1.C1(gapLength.dp)),
                phase     = 0f
            )
        )
    }
}
