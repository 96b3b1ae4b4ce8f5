/*
 * Builds one page of the stories pager. It derives the page's flags from the pager, lifecycle and
 * loading state, and adds a rotation while the pager scrolls. Above API 28 it also adds a
 * shared-bounds transition keyed by the story id, then clips the page and hands everything to
 * StoriesGroupContainer. The class holds mutable states shared with the rest of the flow.
 * Callbacks built here reset the same elapsedTimeMillis and selectedStoryId that
 * observeStoriesPage reads when it reports a swipe. Page must be called inside a PagerScope.
 */
package com.work.app.ui.storiesFlow

import android.os.Build

import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle

import com.work.app.uiCoreCompose.compositionLocals.LocalSharedTransitionScopeSecondary

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalSharedTransitionApi::class)
internal class StoriesPageContent(
  private val pagerState: PagerState,
  private val isInteractive: Boolean,
  private val viewModel: StoriesViewModelCompose,
  private val sharedTransitionScope: SharedTransitionScope,
  private val coroutineScope: CoroutineScope,
  private val onClose: () -> Unit,
  private val isLoading: MutableState<Boolean>,
  private val lifecycleState: MutableState<Lifecycle.State>,
  private val isPlaying: MutableState<Boolean>,
  private val elapsedTimeMillis: MutableLongState,
  private val isPressed: MutableState<Boolean>,
  private val selectedStoryId: MutableState<String>
) {

  @Composable
  fun PagerScope.Page(index: Int) {
    // True unless the page is the settled current page of a resumed, non-interactive, loaded
    // screen: any one of the five conditions keeps the content.
    val isKeepingContent =
      isLoading.value ||
          index != pagerState.currentPage ||
          isInteractive ||
          lifecycleState.value != Lifecycle.State.RESUMED ||
          pagerState.isScrollInProgress
    val currentPage = pagerState.currentPage
    val allStories = viewModel.allStories
    // index must lie within the list, or this throws before any UI is built.
    val story = allStories.list[index]
    val isCurrentStory = pagerState.currentPage == index
    val isCurrentStoryPlaying = isPlaying.value
    val hasNext = index != allStories.list.lastIndex
    // True only when not interactive and the pager is idle, so any drag or fling turns it off.
    val isAnimating = !isInteractive && !pagerState.isScrollInProgress
    val onDoubleTap = remember(viewModel) { viewModel::wannaExecuteButton }

    var modifier: Modifier = Modifier.graphicsLayer {
      // Rotates the page around its outer edge while the pager scrolls
      val pageOffset = (pagerState.currentPage - index) + pagerState.currentPageOffsetFraction
      // Pages with a positive offset pivot on their right edge and the rest pivot on their left
      // edge, so neighbouring pages meet at the shared edge.
      transformOrigin = TransformOrigin(if (pageOffset > 0f) 1f else 0f, 0.5f)
      // Example: currentPage 2, fraction 0.3, index 3 gives offset -0.7, a left-edge pivot and 63
      // degrees; beyond one page the angle stays at ±90.
      rotationY = -90f * pageOffset.coerceIn(-1f, 1f)
    }
    val storyId = allStories.list.getOrNull(index)?.id
    // Only API 29 and above get the shared-bounds transition; older devices get the rotation
    // alone.
    if (Build.VERSION.SDK_INT > 28) {
      val sharedContentState = sharedTransitionScope.rememberSharedContentState("$storyId-bounds")
      // Throws if no enclosing provider supplies the AnimatedVisibilityScope.
      val animatedVisibilityScope = LocalSharedTransitionScopeSecondary.current
        ?: throw IllegalStateException("Current scope does not contains AnimatedVisibilityScope")
      // Remembered so that recompositions reuse one transform, timed at 350 ms like the enter and
      // exit.
      val boundsTransform = remember { BoundsTransform { _, _ -> tween(350) } }
      modifier = with(sharedTransitionScope) {
        modifier.sharedBounds(
          sharedContentState = sharedContentState,
          animatedVisibilityScope = animatedVisibilityScope,
          enter = fadeIn(tween(350)) + scaleIn(tween(350)),
          exit = fadeOut(tween(350)) + scaleOut(tween(350)),
          boundsTransform = boundsTransform
        )
      }
    }
    val clippedModifier = modifier.clip(RoundedCornerShape(14.dp))

    // Both navigation callbacks only restart the timer that observeStoriesPage later subtracts
    // from.
    val onUpButton: () -> Unit = remember {
      { elapsedTimeMillis.longValue = System.currentTimeMillis() }
    }
    val onStoryNavigationClick: () -> Unit = remember {
      { elapsedTimeMillis.longValue = System.currentTimeMillis() }
    }
    // Passes isPressed as the flag, so it reads false during the 250 ms scroll and true
    // afterwards; StoriesPressHandler writes the same state.
    val onStartAnimating: (Int) -> Unit = remember(coroutineScope, pagerState) {
      { page: Int ->
        coroutineScope.launch { animateStoriesPage(pagerState, page, isPressed) }
      }
    }
    // Records the shown element, whose id is later sent with open and switch reports, and restarts
    // the timer.
    val onElementShown: (String) -> Unit = remember {
      { elementId: String ->
        selectedStoryId.value = elementId
        elapsedTimeMillis.longValue = System.currentTimeMillis()
      }
    }
    // Both integer arguments are ignored; the timer resets before onClose runs.
    val onInfoCross: (Int, Int) -> Unit = remember(viewModel, onClose) {
      { _: Int, _: Int ->
        elapsedTimeMillis.longValue = System.currentTimeMillis()
        onClose()
      }
    }

    StoriesGroupContainer(
      index,
      currentPage,
      isKeepingContent,
      isCurrentStory,
      hasNext,
      story,
      onUpButton,
      isInteractive,
      onStoryNavigationClick,
      isAnimating,
      isCurrentStoryPlaying,
      viewModel,
      onStartAnimating,
      onElementShown,
      onDoubleTap,
      onInfoCross,
      clippedModifier
    )
  }
}
