/*
 * Constraint lambda that centres an element horizontally in the parent. Vertically it matches the
 * reference's top and bottom when the team is valid, and otherwise spans the parent.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState

import kotlin.jvm.functions.Function1

private class InfoContentWithScoreEndConstraint(
    val state: HeaderTabInfoViewState.WithScoreState,
    val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            if (state.hasValidTeam) {
                top.linkTo(reference.top)
                bottom.linkTo(reference.bottom)
            } else {
                // The 12.dp top offset applies only when all three texts are empty; for example,
                // an empty description and score with a non-empty match status gives 0.dp.
                val topMargin = if (
                    state.additionalScoreDescriptionText.isEmpty()
                    && state.additionalScoreText.isEmpty()
                    && state.matchStatusText.isEmpty()
                ) 12.dp else 0.dp
                top.linkTo(parent.top, topMargin)
                bottom.linkTo(parent.bottom)
            }
        }
    }
}
