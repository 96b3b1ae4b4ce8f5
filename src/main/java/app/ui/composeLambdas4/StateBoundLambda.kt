/*
 * Runs one of several small lambdas chosen by caseIndex. Each one casts its argument to the
 * receiver type its branch expects and reads state.value at call time, so it always sees the
 * current state. A mismatched argument, state type or null throws ClassCastException or
 * NullPointerException from the cast.
 */
package app.ui.composeLambdas4

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState

/**
 * Lambdas reading [state]; [caseIndex] selects which one [invoke] runs.
 */
class StateBoundLambda(val state: State<*>, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(entry: Any?): Any? =
        when (caseIndex) {
            // Converts the Dp state to whole pixels with the supplied Density. For example, 8.dp
            // at density 2.0 gives IntOffset(16, 0), moving along x only.
            0 -> IntOffset(with(entry as Density) { (state.value as Dp).roundToPx() }, 0)
            // Cases 1, 2, 8 and 10 are identical. Any Number state works because it is converted
            // with toFloat.
            1 -> (entry as GraphicsLayerScope).b((state.value as Number).toFloat())
            2 -> (entry as GraphicsLayerScope).b((state.value as Number).toFloat())
            3 -> (entry as GraphicsLayerScope).j((state.value as Number).toFloat())
            4 -> (entry as GraphicsLayerScope).j((state.value as Number).toFloat())
            // Returns the negated flag, and a non-Boolean state throws.
            5 -> !(state.value as Boolean)
            // Draws unconditionally with the packed color value, unlike case 9.
            6 -> DrawScope.i1(entry as DrawScope, (state.value as Color).value, 0L, 0L, 0.0f, 0, 126)
            7 -> {
                val scope = entry as GraphicsLayerScope
                // The same state number is passed to both d and k.
                scope.d((state.value as Number).toFloat())
                scope.k((state.value as Number).toFloat())
                Unit
            }
            8 -> (entry as GraphicsLayerScope).b((state.value as Number).toFloat())
            9 -> {
                val scope = entry as DrawScope
                val color = (state.value as Color).value
                // Skips the draw when Color.c matches the color against Color.i. Either way the
                // branch returns Unit.
                if (!Color.c(color, Color.i)) {
                    DrawScope.i1(scope, color, 0L, 0L, 0.0f, 0, 126)
                }
                Unit
            }
            10 -> (entry as GraphicsLayerScope).b((state.value as Number).toFloat())
            // Cases 11 to 14 are identical. They return true only when the entry text equals the
            // current amount, and a null entry throws on the cast.
            11 -> (entry as String) == (state.value as AmountUiState).amount
            12 -> (entry as String) == (state.value as AmountUiState).amount
            13 -> (entry as String) == (state.value as AmountUiState).amount
            14 -> (entry as String) == (state.value as AmountUiState).amount
            else -> (entry as String) == (state.value as AmountHintsUiState).selectedHint()
        }
}
