/*
 * Measure policy for a constraint layout that hands the incoming constraints, layout direction,
 * constraint set and children to the measurer. It sizes the layout from the size it gets back,
 * then calls the measurer again to place the children with the map filled during measurement.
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

internal class InfoContentWithScoreMeasurePolicy(
  private val dirtyState: MutableState<Boolean>,
  private val measurer: Measurer2,
  private val constraintSet: ConstraintSetForInlineDsl,
  private val dirtyFlag: MutableState<Boolean>
) : MeasurePolicy {
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints
  ): MeasureResult {
    // A new map is made on each pass and shared by the measuring call and the placement block, so
    // both see the same entries.
    val mapOfExtraMeasureConstraint = mutableMapOf<Measurable, Placeable>()
    // The value is thrown away; reading it only registers this state with the measure pass, so a
    // change to it triggers remeasurement.
    dirtyState.value
    val size = measurer.f(
      constraints,
      layoutDirection,
      constraintSet,
      measurables,
      mapOfExtraMeasureConstraint,
    )
    // This second read subscribes the pass to the other flag in the same way.
    dirtyFlag.value
    return layout(
      size.width,
      size.height
    ) {
      measurer.e(this, measurables, mapOfExtraMeasureConstraint);
    }
  }
}
