/*
 * Computes horizontal placement from the drag offset of TopMatchDraggableState: kinds 0 and 1 set
 * a graphics layer's translationX, while every other kind returns the state's offset itself.
 */
package app.ui.matchesdrag

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.work.app.ui.mainMatchesFlow.utils.TopMatchDraggableState

/**
 * Centers a 44dp element within the revealed drag area, or yields the current drag offset.
 */
internal class GraphicsOffsetLambda(
    val state: TopMatchDraggableState,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val p1 = p1 as GraphicsLayerScope
            // With an offset x of 200 and density 2 this gives 100 - 44 = 56; offsets below 88
            // clamp to 0.
            p1.translationX = (state.offsetPacked.x.toFloat() / 2f - with(p1) { (44f / 2f).dp.toPx() }).coerceAtLeast(0f)
            Unit
        }
        1 -> {
            val p1 = p1 as GraphicsLayerScope
            p1.translationX = (state.offsetPacked.x.toFloat() / 2f - with(p1) { (44f / 2f).dp.toPx() }).coerceAtLeast(0f)
            Unit
        }
        else -> {
            // Returns state.offset rather than Unit, so callers of this kind get the current
            // offset.
            val p1 = p1 as Density
            state.offset
        }
    }
}
