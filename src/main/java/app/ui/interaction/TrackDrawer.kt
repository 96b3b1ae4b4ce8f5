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
        when (_mode) {
            0 -> {
                // Subtracting 1 dp and 5 dp, half of the 2 × 10 dp size, centres the mark on
                // currentOffset.
                val size = Size(scope.C1(2.dp), scope.C1(10.dp))
                val topLeft = Offset(
                    x = currentOffset.x - scope.C1(1.dp),
                    y = currentOffset.y - scope.C1(5.dp)
                )
                // color must hold a packed Color value, not a 0xAARRGGBB int, since its bits are
                // reused as the ULong.
                scope.i1(Color(color.toULong()), topLeft, size)
            }
            else -> {
                // Every mode draws the same mark.
                val size = Size(scope.C1(2.dp), scope.C1(10.dp))
                val topLeft = Offset(
                    x = currentOffset.x - scope.C1(1.dp),
                    y = currentOffset.y - scope.C1(5.dp)
                )
                scope.i1(Color(color.toULong()), topLeft, size)
            }
        }
    }
}
