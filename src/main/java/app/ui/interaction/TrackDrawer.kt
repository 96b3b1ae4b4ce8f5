/*
 * Paints a fixed-size rectangle on a Compose DrawScope at each call. It converts dp to pixels
 * through the scope's density on every call, so the mark tracks density changes. The colour Long
 * is reinterpreted as the packed ULong value of a Compose Color, so it must carry packed colour
 * bits rather than a widened ARGB Int.
 */
package app.ui.interaction

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** Draws a 2 x 10 dp mark centred on the given offset of a track. */
class TrackDrawer(
    val _mode: Int,
    val color: Long
) : (DrawScope, Offset) -> Unit {

    override fun invoke(
        scope: DrawScope,
        currentOffset: Offset
    ) {
        // Both branches draw the same rectangle, so _mode has no effect on the output.
        when (_mode) {
            0 -> {
                val size = Size(with(scope) { 2.dp.toPx() }, with(scope) { 10.dp.toPx() })
                // The offsets are half the size, which centres the mark. At density 2 and offset
                // (100, 40) the size is 4 x 20 px and topLeft is (98, 30).
                val topLeft = Offset(
                    x = currentOffset.x - with(scope) { 1.dp.toPx() },
                    y = currentOffset.y - with(scope) { 5.dp.toPx() }
                )
                scope.drawRect(Color(color.toULong()), topLeft, size)
            }
            else -> {
                val size = Size(with(scope) { 2.dp.toPx() }, with(scope) { 10.dp.toPx() })
                val topLeft = Offset(
                    x = currentOffset.x - with(scope) { 1.dp.toPx() },
                    y = currentOffset.y - with(scope) { 5.dp.toPx() }
                )
                scope.drawRect(Color(color.toULong()), topLeft, size)
            }
        }
    }
}
