/*
 * Callback that flips the boolean toggle state and then sets the constraint set's d to true. Two
 * calls bring the boolean back to its starting value, but d stays true after both.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ToggleConstraintSetAction(
    private val toggleState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        toggleState.value = !toggleState.value
        constraintSet.d = true
    }

}
