package app.draw

import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.SharedTransitionScopeKt
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Rect
import com.work.app.ui.storiesFlow.storiesTimerContext

class SharedBoundsTransform(
    val kind: Int,
) : BoundsTransform {
    override fun transform(initialBounds: Rect, targetBounds: Rect): FiniteAnimationSpec<Rect> {
        // Kinds 0 and 2 and above use the same 450 ms tween. Kind 1 uses
        // SharedTransitionScopeKt.a. Both bounds are ignored.
        return when (kind) {
            0 -> tween(450)
            1 -> SharedTransitionScopeKt.a
            else -> {
                storiesTimerContext
                tween(450)
            }
        }
    }
}
