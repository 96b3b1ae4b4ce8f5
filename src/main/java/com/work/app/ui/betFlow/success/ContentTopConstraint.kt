/*
 * Constraint block for a 60dp square inset 24dp from the parent's start. Its top and bottom both
 * link to the reference, so the square is centred on it, and if the reference is shorter, the
 * square overflows equally above and below.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * A 60dp square at the parent's start, vertically aligned with [topBoxRef].
 */
internal class ContentTopConstraint(
    private val topBoxRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(topBoxRef.top)
        scope.bottom.linkTo(topBoxRef.bottom)
        scope.start.linkTo(scope.parent.start, 24.dp)
        scope.width = Dimension.value(60.dp)
        scope.height = Dimension.value(60.dp)
    }
}
