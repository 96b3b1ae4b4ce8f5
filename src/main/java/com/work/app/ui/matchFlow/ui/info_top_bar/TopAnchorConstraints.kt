/*
 * Constraint block that pins the element 12dp below the parent's top and 4dp after topAnchor, and
 * ends it at the parent's end. The element is shown only when the score state reports a valid
 * team.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Visibility

import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState

internal class TopAnchorConstraints(
  private val topAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
  private val scoreState: HeaderTabInfoViewState.WithScoreState
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    with(scope) {
      start.linkTo(topAnchor, margin = 4.dp)
      top.linkTo(parent.top, margin = 12.dp)
      end.linkTo(parent.end)
      // Gone, unlike Invisible, collapses the element in layout, so constraints linked to it use
      // their goneMargin instead of their margin.
      visibility = if (scoreState.hasValidTeam) {
        Visibility.Visible
      } else {
        Visibility.Gone
      }
    }
  }
}
