/*
 * Measures and places a constraint layout's children through a Measurer2 and the given constraint
 * set, then reports the computed size. Each pass creates one fresh placeables map, and the sizing
 * call and the placement block share it. Both boolean states are read during measurement, so a
 * change to either invalidates this pass.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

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
    private val measureState: MutableState<Boolean>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val layoutState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = mutableMapOf<Measurable, Placeable>()
        measureState.value // Read so that changes trigger a remeasure
        val size = measurer.f(
            constraints, layoutDirection, constraintSet, measurables, placeables
        )
        layoutState.value // Read so that changes trigger a remeasure
        // Width comes from the upper 32 bits of the packed size and height from the lower 32. For
        // example, a packed value of 0x0000012C000000C8 gives a layout 300 wide and 200 high.
        return layout((size.packedValue shr 32).toInt(), (size.packedValue and 0xFFFFFFFFL).toInt()) {
            measurer.e(this, measurables, placeables)
        }
    }
}
