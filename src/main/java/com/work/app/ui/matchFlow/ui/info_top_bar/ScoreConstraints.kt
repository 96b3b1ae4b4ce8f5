/*
 * Constraint block that places the score content below the referenced element and between
 * topAnchor and the parent's end. It stretches the content across that span and pins it to the
 * parent's bottom.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState

internal class ScoreConstraints(
  private val parentRef: ConstrainedLayoutReference,
  private val topAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
  private val scoreState: HeaderTabInfoViewState.WithScoreState
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    with(scope) {
      start.linkTo(topAnchor, margin = 4.dp)
      // Larger gap when there is no additional score text to show
      top.linkTo(
        anchor = parentRef.bottom,
        margin = 4.dp,
        goneMargin = if (
          scoreState.scoreText.isEmpty() &&
          scoreState.scoreDescription.isEmpty() &&
          scoreState.scoreDescriptionWrapper.isEmpty()
        ) 12.dp else 0.dp
      )
      end.linkTo(parent.end)
      bottom.linkTo(parent.bottom)
      // The width becomes the span from 4dp after topAnchor to the parent's end, not the content's
      // own width.
      width = Dimension.fillToConstraints
    }
  }
}
