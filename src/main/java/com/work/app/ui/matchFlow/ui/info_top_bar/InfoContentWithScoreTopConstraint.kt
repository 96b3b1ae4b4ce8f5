/*
 * Constrains an element from the parent start to a vertical anchor, below the reference and down
 * to the parent bottom.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState

import kotlin.jvm.functions.Function1

private class InfoContentWithScoreTopConstraint(
    val reference: ConstrainedLayoutReference,
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    val state: HeaderTabInfoViewState.WithScoreState
) : Function1<ConstrainScope, Unit> {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(parent.start)
            val margin = 4.dp
            // goneMargin is used only while the reference is Gone: 12.dp when description, score
            // and status are all empty, else 0.dp. The 4.dp margin applies while the reference is
            // laid out.
            val goneMargin = if (
                state.additionalScoreDescriptionText.isEmpty()
                && state.additionalScoreText.isEmpty()
                && state.matchStatusText.isEmpty()
            ) 12.dp else 0.dp
            top.linkTo(reference.bottom, margin, goneMargin)
            // The end stops 4.dp before the anchor, leaving a gap to whatever follows it.
            end.linkTo(anchor, margin)
            bottom.linkTo(parent.bottom)
            c(Dimension.Companion.a())
        }
    }
}
