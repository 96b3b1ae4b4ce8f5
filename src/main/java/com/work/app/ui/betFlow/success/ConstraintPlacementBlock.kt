/*
 * Placement block that passes the placement scope, the children and the same placements map used
 * during measuring to measurer.e.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ConstraintPlacementBlock(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placements: LinkedHashMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        val map = placements
        measurer.e(scope, measurables, map)
    }

}
