/*
 * Steps a TopAppBarState through animation frames, with two FloatRef holders carried between
 * frames. Each frame moves the state by the change in the scope's e value since the previous
 * frame, stores the new value and b(), and calls a() on the scope when the state moved by a
 * different amount.
 */
package app.ui.toolbar

import androidx.compose.animation.core.AnimationScope
import androidx.compose.material3.TopAppBarState
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class TopAppBarDecayHandler(
    val offsetRef: FloatRef,
    val state: TopAppBarState,
    val velocityRef: FloatRef,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * Both kinds run the same code.
     */
    override operator fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            then(p1, offsetRef, state, velocityRef)
        }
        else -> {
            then(p1, offsetRef, state, velocityRef)
        }
    }

    // Applies one decay frame and cancels the animation once the state no longer follows it.
    private fun then(
        p1: Any?,
        offsetRef: FloatRef,
        state: TopAppBarState,
        velocityRef: FloatRef
    ) {
        val animationScope = p1 as AnimationScope<*, *>
        // f is the step since the previous frame, e.g. e.value 30 with offsetRef 20 gives f = 10.
        val f = ((animationScope.e.value as Number).toFloat() - offsetRef.element)
        val heightOffset = state.b()
        state.c(heightOffset + f)
        // absF is how far b() really moved: if it was -40 and reads -35 after c(-30), absF = 5,
        // and abs(10 - 5) > 0.5 triggers a().
        val absF = abs(heightOffset - state.b())
        // Storing the current value keeps the next frame's f to that frame's step alone.
        offsetRef.element = (animationScope.e.value as Number).toFloat()
        velocityRef.element = ((animationScope.b() as Number).toFloat())
        if (abs(f - absF) > 0.5f)
            animationScope.a()
    }
}
