/*
 * Measures the child once with the incoming constraints and reports exactly the child's size, then
 * places the child shifted along one axis by a fraction of that size.
 */
package app.ui.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.functions.Function3

/**
 * Размещает элемент со сдвигом на долю [value] его высоты (режим 0) или ширины (прочие режимы)
 */
class PaddedLayoutMeasure(private val value: Float, val mode: Int) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return when(mode) {
            // toInt truncates the offset toward zero: height 100 and value 0.255 give y = 25.
            // Since the reported size stays the child's own, the shifted part lies outside it.
            0 -> scope.layout(placeable.width, placeable.height) {
                placeable.placeRelative(
                    0,
                    (placeable.height * value).toInt()
                )
            }
            else -> scope.layout(placeable.width, placeable.height) {
                placeable.placeRelative(
                    (placeable.width * value).toInt(),
                    0
                )
            }
        }
    }
}
