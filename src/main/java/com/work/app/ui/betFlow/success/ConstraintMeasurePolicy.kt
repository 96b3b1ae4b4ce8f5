/*
 * Measure policy that passes the incoming constraints, layout direction, constraint set, children
 * and a fresh placements map to measurer.f. It reads the returned Long as a packed width and
 * height and lays out at that size. Placement goes through a ConstraintPlacementBlock that holds
 * the same measurer, children and map. Both state values are read and discarded, so a change to
 * either makes Compose run this measure pass again.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintMeasurePolicy(
    val valueState: MutableState<*>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val flagState: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map on every pass, so nothing from an earlier measure can reach the placement
        // block.
        val placements = LinkedHashMap<Measurable, Placeable>()
        valueState.value
        val measurer = measurer
        val layoutDirection = layoutDirection
        val c = constraintSet
        var layoutSize: Long = measurer.f(
            constraints,
            layoutDirection, c,
            measurables,
            placements
        )

        flagState.value
        // Packed IntSize: width in the high 32 bits, height in the low 32 bits
        val width = (layoutSize shr 32).toInt()
        // For example, 0x0000012C000000C8 gives a width of 300 and a height of 200.
        val height = (layoutSize and 0xFFFFFFFFL).toInt()
        return this.layout(
            width,
            height,
            placementBlock = ConstraintPlacementBlock(
                measurer,
                measurables,
                placements
            )
        )
    }

}
