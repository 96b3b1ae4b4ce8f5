/*
 * Constraint block that places an element 8 dp below the given reference, centred on it
 * horizontally by linking both start and end to the reference's edges, with a fixed 86 dp width
 * and a height that wraps its content.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainAsBlock(
    val layoutReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(layoutReference.bottom, margin = 8.dp)
        scope.start.linkTo(layoutReference.start, 0.dp)
        scope.end.linkTo(layoutReference.end, 0.dp)
        scope.width = Dimension.value(86.dp)
        scope.height = Dimension.wrapContent
    }

}
