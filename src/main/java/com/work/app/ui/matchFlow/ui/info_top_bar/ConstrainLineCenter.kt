/*
 * Lays out a line element in a constraint layout: it starts just after parentRef, spans to the
 * parent's end and sits at the top. It shows only when lineState has a valid team.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState

class ConstrainLineCenter(
    private val parentRef: ConstrainedLayoutReference,
    private val lineState: HeaderTabInfoViewState.LineState
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Margin and gone margin are both 4.dp, so the gap stays 4.dp even when parentRef is Gone.
        scope.start.linkTo(parentRef.end, 4.dp, 4.dp)
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
        scope.visibility = if (lineState.hasValidTeam) Visibility.Visible else Visibility.Gone
    }
}
