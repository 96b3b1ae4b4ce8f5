/*
 * Constraint block that places an 86dp-wide, content-high element 8dp below the referenced
 * element. Its start and end link to that element's start and end, which centres it horizontally
 * on the element.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ButtonConstraint(
    private val layoutReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(layoutReference.bottom, 8.dp)
        scope.start.linkTo(layoutReference.start)
        scope.end.linkTo(layoutReference.end)
        scope.width = Dimension.value(86.dp)
        scope.height = Dimension.wrapContent
    }
}
