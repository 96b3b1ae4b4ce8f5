/*
 * Composable content for an AnimatedVisibility slot that renders the current score string as
 * subtitle text. It fades from the old string to the new one whenever the shared score state
 * changes, using a transition spec remembered across recompositions.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ScoreAnimatedVisibility(
  private val scoreTextState: MutableState<String>
) : @Composable (AnimatedVisibilityScope) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedVisibilityScope) {
    val text = scoreTextState.value
    AnimatedContent(
      targetState = text,
      transitionSpec = remember { ScoreFadeTransition.spec<String>() },
      label = "additional score text animation",
      content = { SubtitleText(it) }
    )
  }

}
