package com.work.app.ui.betFlow.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Used as a constrainAs block; every link targets layoutReference, so this element is positioned
 * only relative to that one.
 */
class ConstrainAsBlock(
    val layoutReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.e.linkTo(layoutReference.f, margin = 8.dp)
        scope.d.linkTo(layoutReference.c, 0.dp)
        scope.f.linkTo(layoutReference.e, 0.dp)
        scope.c(
            Dimension.value(86.dp)
        )
        scope.a(
            Dimension.wrapContent
        )
    }

}
