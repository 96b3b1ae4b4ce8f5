/*
 * Places an element to the right of parentRef and below otherRef, stretched to the parent's end
 * and bounded by the parent's bottom.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainOtherEnd(
    private val parentRef: ConstrainedLayoutReference,
    private val otherRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The 4.dp gone margin keeps the gap when parentRef is Gone.
        scope.start.linkTo(parentRef.end, 4.dp, 4.dp)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(otherRef.bottom, 4.dp)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.width = Dimension.fillToConstraints
    }
}
