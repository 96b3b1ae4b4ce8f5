/*
 * Places an element directly under the reference, with start and end tied to the reference's edges
 * so it is centred beneath it.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.functions.Function1

private class InfoContentWithScoreReferenceConstraint(
    val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            top.linkTo(reference.bottom)
            start.linkTo(reference.start)
            end.linkTo(reference.end)
        }
    }
}
