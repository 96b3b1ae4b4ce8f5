package app.draw

import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Rect
import com.work.app.ui.storiesFlow.storiesTimerContext

class SharedBoundsTransform(
    val kind: Int,
) : BoundsTransform {
    override fun createAnimationSpec(initialBounds: Rect, targetBounds: Rect): FiniteAnimationSpec<Rect> {
        // Kinds 0 and 2 and above use the same 450 ms tween. Kind 1 uses
        // the library's default bounds spring. Both bounds are ignored.
        return when (kind) {
            0 -> tween(450)
            1 -> spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = Rect.VisibilityThreshold)
            else -> {
                storiesTimerContext
                tween(450)
            }
        }
    }
}
