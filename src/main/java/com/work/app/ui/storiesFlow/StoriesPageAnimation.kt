/*
 * Scrolls the pager to the given page over 250 ms, holding the flag false during the scroll and
 * setting it true once the scroll returns.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

internal suspend fun animateStoriesPage(
  pagerState: PagerState,
  index: Int,
  isAnimating: MutableState<Boolean>
) {
  isAnimating.value = false
  pagerState.animateScrollToPage(
    page = index,
    animationSpec = tween(250)
  )
  isAnimating.value = true
}
