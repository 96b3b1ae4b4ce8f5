/*
 * Animates a ConstraintLayout to its current constraints with a 250 ms automatic transition.
 */
package com.work.app.util

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

fun ConstraintLayout?.applyConstraintTransition() {
    this ?: return
    val constraintSet = ConstraintSet().apply {
        clone(this@applyConstraintTransition)
    }
    val transition = AutoTransition().apply {
        setDuration(250L)
    }
    // beginDelayedTransition must run before applyTo, so the transition captures the start state
    // and animates the change.
    TransitionManager.beginDelayedTransition(this, transition)
    constraintSet.applyTo(this)
    setConstraintSet(null)
    requestLayout()
}
