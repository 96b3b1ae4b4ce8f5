/*
 * Works with a toolbar's scroll state. Case 1 is the only branch that writes state: it stores a
 * measured height in maxOffset. Every other index turns the animatable's current value into a
 * vertical-only offset.
 */
package app.ui.composeLambdas4

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.work.app.ui.matchFlow.composables.ToolbarScrollState
import kotlin.math.roundToInt

/**
 * Offset and size lambdas bound to [scrollState]; [caseIndex] selects which one [invoke] runs.
 */
class ToolbarScrollLambda(
    val scrollState: ToolbarScrollState,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(entry: Any?): Any? =
        when (caseIndex) {
            // Rounds to the nearest pixel, so -12.6 gives IntOffset(0, -13). A NaN value throws.
            0 -> IntOffset(0, (scrollState.offsetAnimatable.value as Number).toFloat().roundToInt())

            1 -> {
                // An entry of IntSize with height 180 sets maxOffset to 180f.
                scrollState.maxOffset.floatValue = (entry as IntSize).height.toFloat()
                Unit
            }
            else -> IntOffset(0, (scrollState.offsetAnimatable.value as Number).toFloat().roundToInt())
        }
}
