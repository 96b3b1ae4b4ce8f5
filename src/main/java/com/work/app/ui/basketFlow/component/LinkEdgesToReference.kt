/*
 * Constraint block that stretches a composable from the parent's top down to the reference's top.
 * fillToConstraints makes its height fill exactly that gap.
 */
package com.work.app.ui.basketFlow.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal fun LinkEdgesToReference( reference: ConstrainedLayoutReference) : ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(reference.top)
    height = Dimension.fillToConstraints
}
