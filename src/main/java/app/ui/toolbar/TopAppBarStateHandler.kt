/*
 * Updates a TopAppBarState from either a measured size or an animation frame, choosing by kind;
 * kinds 0 and 2 run identical code, as do the rest.
 */
package app.ui.toolbar

import androidx.compose.animation.core.AnimationScope
import androidx.compose.material3.TopAppBarState
import androidx.compose.ui.unit.IntSize

// Kinds 0 and 2 take a measured size, the others an animation frame.
class TopAppBarStateHandler(val instance: TopAppBarState, val kind: Int) : (Any?) -> Any {
    override operator fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            // The low 32 bits of packedValue are the IntSize height, so a becomes b() minus the
            // height, e.g. height 64 and b() 10 give -54.
            instance.a = -(((p1 as IntSize).packedValue and 4294967295L).toInt() - instance.b())
            Unit
        }
        1 -> {
            // The e value is converted to Float and handed to c.
            instance.c(((p1 as AnimationScope<*, *>).e.value as Number).toFloat())
            Unit
        }
        2 -> {
            instance.a = -(((p1 as IntSize).packedValue and 4294967295L).toInt() - instance.b())
            Unit
        }
        else -> {
            instance.c(((p1 as AnimationScope<*, *>).e.value as Number).toFloat())
            Unit
        }
    }
}
