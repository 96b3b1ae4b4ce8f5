/*
 * Pins an element to the parent start, 12.dp below the top and 4.dp before the anchor.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Visibility

import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState

import kotlin.jvm.functions.Function1

private class InfoContentWithScoreVerticalConstraint(
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    val state: HeaderTabInfoViewState.WithScoreState
) : Function1<ConstrainScope, Unit> {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(parent.start)
            top.linkTo(parent.top, 12.dp)
            end.linkTo(anchor, 4.dp)
            // Invisible rather than Gone keeps the element measured and its space reserved, so
            // elements linked to it stay in place when the team is not valid.
            visibility = if (state.hasValidTeam) Visibility.Visible else Visibility.Invisible
        }
    }
}
