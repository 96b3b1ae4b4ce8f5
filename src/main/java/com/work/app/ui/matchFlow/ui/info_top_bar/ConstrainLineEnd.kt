/*
 * Centres an element horizontally in the parent and places it vertically from lineState, using a
 * fixed top offset or full vertical centring.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState

class ConstrainLineEnd(
    private val lineState: HeaderTabInfoViewState.LineState
) : (ConstrainScope) -> Unit {
    /**
     * Linking start and end to the parent centres the element horizontally in both team states.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // With a team shown above, sit below it; otherwise centre vertically.
        if (lineState.hasValidTeam) scope.top.linkTo(scope.parent.top, 20.dp)
        else {
            // Linking both top and bottom, with no margin, keeps it equally spaced from each edge.
            scope.top.linkTo(scope.parent.top)
            scope.bottom.linkTo(scope.parent.bottom)
        }
    }
}
