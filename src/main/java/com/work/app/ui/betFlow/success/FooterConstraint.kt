/*
 * Mirror of ContentTopConstraint: the same 60dp square, centred vertically on the reference, but
 * inset 24dp from the parent's end instead of its start.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * A 60dp square at the parent's end, vertically aligned with [topBoxRef].
 */
internal class FooterConstraint(
    private val topBoxRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(topBoxRef.top)
        scope.bottom.linkTo(topBoxRef.bottom)
        scope.end.linkTo(scope.parent.end, 24.dp)
        scope.width = Dimension.value(60.dp)
        scope.height = Dimension.value(60.dp)
    }
}
