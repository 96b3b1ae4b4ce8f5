/*
 * Callback that flips the shared expanded flag and marks the inline constraint set as dirty, so
 * its constraints are treated as changed on the next layout pass.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ExpandedToggle(
  private val expandedState: MutableState<Boolean>,
  private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
  override fun invoke() {
    expandedState.value = expandedState.value.not()
    constraintSet.knownDirty = true
  }
}
