/*
 * Pins an element to the parent's top-left and ends it 4.dp before parentRef's start. It is hidden
 * when lineState has no valid team, matching the centre line constraint.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState

class ConstrainLineStart(
    private val parentRef: ConstrainedLayoutReference,
    private val lineState: HeaderTabInfoViewState.LineState
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(parentRef.start, 4.dp)
        // Gone rather than Invisible, so the element takes no space and anything linked to it
        // falls back to its gone margin.
        scope.visibility = if (lineState.hasValidTeam) Visibility.Visible else Visibility.Gone
    }
}
