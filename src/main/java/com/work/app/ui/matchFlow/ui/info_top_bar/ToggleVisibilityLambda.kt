/*
 * Flips a boolean state and marks the inline constraint set as known dirty, so its constraints are
 * rebuilt on the next layout.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ToggleVisibilityLambda(
    private val state: MutableState<Boolean>,
    private val dsl: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
        dsl.knownDirty = true
    }
}
