/*
 * Reusable constraint block that pins an element to the parent's top, start and end, so it spans
 * the full width at a fixed 124dp height.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BetSuccessParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.matchParent
        scope.height = Dimension.value(124.dp)
    }
}
