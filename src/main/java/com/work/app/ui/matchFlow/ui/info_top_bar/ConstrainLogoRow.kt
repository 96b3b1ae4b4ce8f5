/*
 * Places a row below parentRef and left of logoRef. It runs from the parent's start to 4.dp before
 * logoRef and is bounded by the parent's bottom.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainLogoRow(
    private val parentRef: ConstrainedLayoutReference,
    private val logoRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(parentRef.bottom, 4.dp)
        scope.end.linkTo(logoRef.start, 4.dp)
        scope.bottom.linkTo(scope.parent.bottom)
        // fillToConstraints stretches the width across the span between the parent's start and
        // logoRef, instead of wrapping its content.
        scope.width = Dimension.fillToConstraints
    }
}
