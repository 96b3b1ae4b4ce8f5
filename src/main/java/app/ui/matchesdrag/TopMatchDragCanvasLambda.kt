/*
 * Builds a path from a rounded-rectangle shape and passes it to DrawScope.e0 with
 * ColorPaletteKt.dragBackgroundColor. The DrawScope arrives as the untyped argument of invoke. The
 * shape's extent combines the Dp held in offsetState with the draggable state's current offset,
 * and both are read again on every call. Both caseIndex branches run the same steps, so every
 * caseIndex value gives the same result. Radii and sizes move between calls as Longs, each holding
 * two 32-bit float halves.
 */
package app.ui.matchesdrag

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.geometry.RoundRectKt
import androidx.compose.ui.graphics.AndroidPath_androidKt
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import com.work.app.ui.mainMatchesFlow.utils.TopMatchDraggableState
import com.work.app.uiCoreCompose.theme.colors.ColorPaletteKt
import kotlin.ranges.RangesKt

/**
 * The constructor only stores the two state objects; their values are read inside invoke, so each
 * call sees their latest values rather than those at construction.
 */
internal class TopMatchDragCanvasLambda(
    @JvmField val draggableState: TopMatchDraggableState,
    @JvmField val offsetState: State<*>,
    @JvmField val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // Any argument that is not a DrawScope throws ClassCastException here.
                val p2 = p1 as DrawScope
                val s3 = offsetState
                val b1 = draggableState

                val cornerRadius = 4f
                // h and v come from the same call with the same 4f, so both halves of radius are
                // equal; for example h = v = 2.0f packs to 0x4000000040000000.
                val h = p2.C1(cornerRadius)
                val v = p2.C1(cornerRadius)
                // x and y radii packed into one long
                val radius = (h.toRawBits().toLong() shl 32) or (v.toRawBits().toLong() and 0xffffffffL)
                val androidPath = AndroidPath_androidKt.a()
                // offsetState must hold a Dp at this point, or the cast throws.
                val dpValue = (s3.value as Dp).value
                val dpPx = p2.C1(dpValue)
                val offset = b1.getOffset()
                // Only the upper 32 bits of the packed offset are used here; the lower half is
                // ignored.
                val offsetX = (offset shr 32).toInt()
                val numAdjusted = RangesKt.b(dpPx - offsetX, 0.0f)
                // Keeps only the lower 32 bits of p2.l() and reads them back as a Float.
                val offsetDependentPadding = Float.fromBits((p2.l() and 0xffffffffL).toInt())
                // width and height packed into one long
                val sizeBits = (offsetDependentPadding.toRawBits().toLong() and 0xffffffffL) or
                    (numAdjusted.toRawBits().toLong() shl 32)
                // In sizeBits numAdjusted sits in the upper half and offsetDependentPadding in the
                // lower; the 0L passed first packs two 0.0f halves, because 0.0f has all-zero
                // bits.
                val left = RectKt.a(0L, sizeBits)

                val roundRect1 = RoundRectKt.b(left, radius, radius)
                Path.r(androidPath, roundRect1)

                // A new path is made on each invoke, so nothing carries over between calls.
                DrawScope.e0(p2, androidPath, ColorPaletteKt.dragBackgroundColor, 0.0f, null, 60)
            }
            else -> {
                // Same steps as the branch above, with only the local names changed.
                val p = p1 as DrawScope
                val b1 = draggableState
                val s3 = offsetState

                val cornerRadius = 4f
                val h = p.C1(cornerRadius)
                val v = p.C1(cornerRadius)
                // x and y radii packed into one long
                val radius = (h.toRawBits().toLong() shl 32) or (v.toRawBits().toLong() and 0xffffffffL)
                val androidPath = AndroidPath_androidKt.a()
                val dpValue = (s3.value as Dp).value
                val dpPx = p.C1(dpValue)
                val offset = b1.getOffset()
                val offsetX = (offset shr 32).toInt()
                val numAdjusted = RangesKt.b(dpPx - offsetX, 0.0f)
                val offsetDependentPadding = Float.fromBits((p.l() and 0xffffffffL).toInt())
                // width and height packed into one long
                val sizeBits = (offsetDependentPadding.toRawBits().toLong() and 0xffffffffL) or
                    (numAdjusted.toRawBits().toLong() shl 32)
                val left = RectKt.a(0L, sizeBits)

                val roundRect = RoundRectKt.b(left, radius, radius)
                Path.r(androidPath, roundRect)

                DrawScope.e0(p, androidPath, ColorPaletteKt.dragBackgroundColor, 0.0f, null, 60)
            }
        }
    }
}
