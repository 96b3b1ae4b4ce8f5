/*
 * Positions a graphics layer horizontally from the drag offset of TopMatchDraggableState and
 * scales it uniformly by the current animated value. Both kinds produce the same result.
 */
package app.ui.matchesdrag

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import com.work.app.ui.mainMatchesFlow.utils.TopMatchDraggableState
import kotlin.ranges.coerceAtLeast

/**
 * Centers a 24dp element within the revealed drag area and scales it by the animated value.
 */
internal class AnimatedGraphicsLambda(
    val state: TopMatchDraggableState,
    val animatable: Animatable<Float, AnimationVector1D>,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val p1 = p1 as GraphicsLayerScope
            // Half the offset minus half of 24dp, floored at zero; with an offset x of 200 and
            // density 2 this gives 100 - 24 = 76, and any offset below 48 gives 0.
            p1.translationX = (state.offsetPacked.x.toFloat() / 2f - with(p1) { (24f / 2f).dp.toPx() }).coerceAtLeast(0f)
            p1.scaleX = animatable.value
            p1.scaleY = animatable.value
            Unit
        }
        else -> {
            val p1 = p1 as GraphicsLayerScope
            p1.translationX = (state.offsetPacked.x.toFloat() / 2f - with(p1) { (24f / 2f).dp.toPx() }).coerceAtLeast(0f)
            p1.scaleX = animatable.value
            p1.scaleY = animatable.value
            Unit
        }
    }
}
