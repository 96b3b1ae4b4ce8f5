/*
 * Composable content for an AnimatedVisibility slot that shows the current TextWrapper through
 * AnimatedWrapperText, cross-fading whenever the wrapper held in the shared state changes.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.work.app.model.textWrapper.TextWrapper

internal class TextWrapperAnimatedVisibility(
  private val textWrapperState: MutableState<TextWrapper>
) : @Composable (AnimatedVisibilityScope) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedVisibilityScope) {
    // AnimatedContent compares targets by equality, so a new wrapper equal to the previous one
    // starts no fade.
    val text = textWrapperState.value
    AnimatedContent(
      targetState = text,
      transitionSpec = remember { TextWrapperFadeTransition.spec<TextWrapper>() },
      label = "additional score description text animation",
      content = { AnimatedWrapperText(it) }
    )
  }

}
