/*
 * Composable content for an AnimatedVisibility slot that shows the current description string as a
 * small caption and cross-fades whenever the string held in the shared state changes.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class DescriptionAnimatedVisibility(
  private val descriptionTextState: MutableState<String>
) : @Composable (AnimatedVisibilityScope) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedVisibilityScope) {
    // Reading the state here subscribes this composable to it, so each new string becomes a new
    // animation target.
    val text = descriptionTextState.value
    AnimatedContent(
      targetState = text,
      transitionSpec = remember { DescriptionFadeTransition.spec<String>() },
      label = "additional score description text animation",
      content = { SmallCaptionText(it) }
    )
  }

}
