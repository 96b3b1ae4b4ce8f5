package app.ui.toolbar

import androidx.compose.animation.core.AnimationScope
import androidx.compose.material3.TopAppBarScrollBehavior

// Kinds 0 and 1 follow an animation frame; other kinds add a scroll delta.
class TopAppBarScrollHandler(val instance: TopAppBarScrollBehavior, val kind: Int) : (Any?) -> Any {
    override operator fun invoke(p1: Any?): Any = when (kind) {
        0, 1 -> {
            // The frame's value replaces the state through c.
            instance.state.c(((p1 as AnimationScope<*, *>).e.value as Number).toFloat())
            Unit
        }
        else -> {
            val state = instance.state
            // Here p1 must be a Float and is added to b(), so repeated deltas accumulate.
            state.c(state.b() + (p1 as Float))
            Unit
        }
    }
}
