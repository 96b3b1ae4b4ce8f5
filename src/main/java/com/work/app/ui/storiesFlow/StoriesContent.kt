/*
 * Shows a full-screen stories viewer: an outer horizontal pager of story groups, each holding an
 * inner pager of image or video elements under a row of progress segments. StoriesContent owns the
 * state the groups share, namely the press flag, the shown element's id and the time it appeared.
 * It passes callbacks down so a group can scroll the outer pager, report a close or run a button
 * link. Each group keeps one progress slot per element: the active element's content writes its
 * slot, and the time widget draws the slots and starts the automatic advance when the active one
 * completes.
 */
package com.work.app.ui.storiesFlow

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.adminapi.model.media.StoriesButton
import com.work.adminapi.model.media.StoriesElement
import com.work.app.model.AllStories
import org.koin.compose.koinInject
import com.work.app.other.LinkResolver
import com.work.app.report.event.stories.CloseStoryEvent
import com.work.app.ui.storiesFlow.model.StoryImageViewState
import com.work.app.ui.storiesFlow.model.StoryVideoViewState
import com.work.app.ui.storiesFlow.utils.storiesClickable
import com.work.app.ui.storiesFlow.viewModel.StoriesImageElementViewModel
import com.work.app.ui.storiesFlow.viewModel.StoriesVideoElementViewModel
import com.work.app.uiCoreCompose.components.button.BaseTextButton
import com.work.app.uiCoreCompose.components.button.component.createProvider
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import coil3.toBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.work.app.uiCoreCompose.compositionLocals.LocalSharedTransitionScope
import com.work.app.uiCoreCompose.compositionLocals.LocalStoriesUiController
import com.work.app.uiCoreCompose.compositionLocals.requireSharedTransitionScope
import com.work.app.uiCoreCompose.theme.colors.LocalColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainDarkColorScheme
import com.work.app.uiCoreCompose.theme.storiesButtonBottomPadding
import com.work.app.util.parseHexColor

import kotlinx.coroutines.coroutineScope
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs story timers at real speed regardless of the system animation scale. */
val storiesTimerContext = object : MotionDurationScale {
    // A factor of 1 leaves every tween duration as written. The image timer in StoriesTimeWidget
    // animates inside this context, so an element set to five seconds lasts five seconds even when
    // system animations are slowed.
    override val scaleFactor: Float = 1f
}

/**
 * Hosts the outer group pager and the state shared by all groups. Paging, back and taps are
 * disabled while isTransitionActive is true, and neighbouring groups are composed only once it is
 * false. The initial group must hold at least one element, since its first element's id is read
 * eagerly.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun StoriesContent(
    isTransitionActive: Boolean,
    wannaCloseStories: () -> Unit,
    viewModel: StoriesViewModelCompose,
    modifier: Modifier = Modifier,
) {
    // Starts on the group given by initialStories.index, and the count lambda reads the list size.
    // The key below ties each page to its group id, so page state follows the group rather than
    // the position.
    val pagerState = rememberPagerState(initialPage = viewModel.allStories.initialStories.index) {
        viewModel.allStories.list.size
    }
    // Scope of this composition, used for the programmatic group scroll and for button navigation;
    // both are cancelled if StoriesContent leaves.
    val scope = rememberCoroutineScope()
    // May be null; the resume effect below then skips marking it loaded.
    val controller = LocalStoriesUiController.current
    val sharedTransitionScope = LocalSharedTransitionScope.requireSharedTransitionScope()
    // Lifecycle state as Compose state; any state below RESUMED pauses the shown story through
    // isPaused below.
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    // The producer runs once. It starts with the flag given at entry; when no transition was
    // active it flips false to true, so the controls show from the next frame. When a transition
    // was active it starts and stays true.
    val renderAdditionalContent = produceState(initialValue = isTransitionActive) {
        if (!isTransitionActive) value = true
    }
    // True from a pointer down until its up or cancel. It is also cleared by onUserNavigation on
    // each tap navigation and timer finish.
    val isPressed = remember { mutableStateOf(false) }
    // The shown element's id and the time it came on screen; every report reads its watched time
    // from this stamp.
    val selectedStoryId = remember { mutableStateOf(viewModel.allStories.initialStories.elements.first().source.id) }
    // Elapsed watch time is now minus this stamp: stamped at 10_000 ms and read at 13_500 ms, a
    // report carries 3_500 ms.
    val lastViewedTime = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // A close is reported with the time the shown element was watched, then the stories close.
    val closeStories: (CloseStoryEvent.Type, CloseStoryEvent.Direction) -> Unit = { type, direction ->
        viewModel.reportCloseStory(System.currentTimeMillis() - lastViewedTime.longValue, selectedStoryId.value, type, direction)
        wannaCloseStories()
    }
    // Turned off for the length of a programmatic group scroll so a swipe cannot fight the
    // animation. It is combined with the transition flag at the pager.
    val isPagerScrollEnabled = remember { mutableStateOf(true) }
    // Resolved from Koin. It turns a button's link and label into a navigation command, or null,
    // in which case the button tap does nothing.
    val linkResolver = koinInject<LinkResolver>()

    // The controller counts as loaded while resumed; the pause result also runs when this leaves
    // composition, not only on a lifecycle pause.
    LifecycleResumeEffect(Unit) {
        // The safe calls skip the write when there is no controller or no loaded state.
        controller?.loaded?.value = true
        StoriesContentPauseOrDisposeResult(this, controller)
    }

    // Each group page change moves the controller's ids and reports the opened and switched
    // stories (a swipe), then restarts the watch time.
    LaunchedEffect(pagerState) {
        observeStoriesPage(pagerState, controller, viewModel, selectedStoryId, lastViewedTime)
    }

    // Enabled only after the transition; while the transition runs, back goes to whichever handler
    // sits below this one. A back press is reported as BACK_BUTTON with direction OTHER.
    BackHandler(enabled = !isTransitionActive) {
        closeStories(CloseStoryEvent.Type.BACK_BUTTON, CloseStoryEvent.Direction.OTHER)
    }

    // Pages are groups. One neighbour on each side is composed ahead once the transition ends, and
    // none during it. Every group's isPaused combines the press flag with the lifecycle, and
    // isLastGroup is true only for the page equal to pageCount - 1.
    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .testTag("list:stories")
            .pointerInput(Unit) {
                // Holding a finger on the screen pauses the current story
                awaitEachGesture {
                    // requireUnconsumed = false lets the press register even when a child, such as
                    // the tap handler, consumes the down event.
                    awaitFirstDown(requireUnconsumed = false)
                    isPressed.value = true
                    // Suspends until the pointer lifts or the gesture is cancelled, for example
                    // when a drag takes it over, so both end the pause.
                    waitForUpOrCancellation()
                    isPressed.value = false
                }
            }
            .storiesContainerDecoration(isTransitionActive) { _, _ ->
                // A pull-down dismiss is a user close past neither end.
                closeStories(CloseStoryEvent.Type.CLICK, CloseStoryEvent.Direction.OTHER)
            },
        beyondViewportPageCount = if (!isTransitionActive) 1 else 0,
        userScrollEnabled = !isTransitionActive && isPagerScrollEnabled.value,
        key = { viewModel.allStories.list[it].id },
    ) { page ->
        StoriesGroupContainer(
            groupIndex = page,
            currentGroupIndex = pagerState.currentPage,
            isPaused = isPressed.value || !lifecycleState.value.isAtLeast(Lifecycle.State.RESUMED),
            isCurrentGroup = pagerState.currentPage == page,
            isLastGroup = page == pagerState.pageCount - 1,
            group = viewModel.allStories.list[page],
            onStoryClose = { elementId, type ->
                viewModel.reportCloseStory(System.currentTimeMillis() - lastViewedTime.longValue, elementId, type, CloseStoryEvent.Direction.OTHER)
                wannaCloseStories()
            },
            isTransitionActive = isTransitionActive,
            onUserNavigation = { isPressed.value = false },
            isClickEnabled = !isTransitionActive,
            isControlVisible = renderAdditionalContent.value,
            viewModel = viewModel,
            wannaScrollToGroup = { index ->
                scope.launch {
                    // User scrolling stays off while the group switch animates
                    isPagerScrollEnabled.value = false
                    // animateScrollToPage suspends until the scroll ends, so scrolling is
                    // re-enabled only afterwards.
                    pagerState.animateScrollToPage(index)
                    isPagerScrollEnabled.value = true
                }
            },
            onCurrentElementChanged = { element ->
                selectedStoryId.value = element.source.id
                lastViewedTime.longValue = System.currentTimeMillis()
            },
            wannaExecuteButton = { button, element ->
                // The button's link gives the command; the click is reported after navigating.
                linkResolver.resolveLink(button.link, button.label)?.let { navCmd ->
                    scope.launch { StoriesWannaExecuteButton(viewModel, hashMapOf(), navCmd, button.link.value, element)() }
                }
            },
            timeProvider = { System.currentTimeMillis() - lastViewedTime.longValue },
            modifier = with(sharedTransitionScope) { Modifier.fillMaxSize().skipToLookaheadSize() },
        )
    }
}

/**
 * Adds pull-down-to-dismiss to the pager. Downward scroll left over by children and direct
 * vertical drags each move the content down and shrink it, while a black backdrop fades. Releasing
 * past a quarter of the window height calls onDismiss with the offset and the fling velocity,
 * which is zero for a drag; otherwise the offset animates back. The backdrop is not drawn while
 * isTransitionActive is true.
 */
@Composable
private fun Modifier.storiesContainerDecoration(
    isTransitionActive: Boolean,
    onDismiss: (Float, Float) -> Unit,
): Modifier {
    // containerSize is in pixels. Its height is the scale for the progress, the dismiss threshold
    // and the shrink.
    val windowInfo = LocalWindowInfo.current
    val scope = rememberCoroutineScope()
    // Offset fed by nested scrolling, kept apart from the drag offset below; the two are summed
    // wherever the position is used.
    val nestedScrollOffset = remember { Animatable(0f) }
    val dragOffset = remember { Animatable(0f) }
    val isDragging = remember { mutableStateOf(false) }
    // Fraction of the window covered by the pull: with a height of 2_000 px and offsets of 300 and
    // 200, progress is 0.25. Because the Animatables are read inside derivedStateOf, the value
    // stays current as either one moves.
    val dismissProgress = remember {
        derivedStateOf {
            (nestedScrollOffset.value + dragOffset.value) / windowInfo.containerSize.height
        }
    }
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Takes only downward leftovers (positive y) after the children have scrolled, so
             * content already at its top starts moving the page down. Upward leftovers pass on
             * untouched. onPostScroll cannot suspend, so the snap is launched, and the full
             * leftover y is reported consumed.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (available.y <= 0f) return Offset.Zero
                scope.launch { nestedScrollOffset.snapTo(nestedScrollOffset.value + available.y) }
                return Offset(0f, available.y)
            }

            /**
             * Runs before any child fling. With no pull it returns zero and children fling as
             * usual. Otherwise it dismisses beyond a quarter of the height, for example over 600
             * px on a 2_400 px window, or else animates back. It then claims the whole velocity so
             * no child flings afterwards.
             */
            override suspend fun onPreFling(available: Velocity): Velocity {
                val offset = nestedScrollOffset.value
                if (offset <= 0f) return Velocity.Zero
                if (offset > windowInfo.containerSize.height / 4f) {
                    onDismiss(offset, available.y)
                } else {
                    nestedScrollOffset.animateTo(0f)
                }
                return available
            }
        }
    }
    // The backdrop's alpha is 1 minus progress, clamped to 0..1: at progress 0.25 it is 0.75, and
    // past a full-height pull it is 0.
    return drawBehind {
        if (!isTransitionActive) {
            drawRect(Color.Black.copy(alpha = (1f - dismissProgress.value).coerceIn(0f, 1f)))
        }
    }
        .nestedScroll(nestedScrollConnection)
        .pointerInput(Unit) {
            // coroutineScope gives the non-suspending drag callbacks a scope for launching
            // Animatable calls, cancelled with the pointer input.
            coroutineScope {
                // Each drag step snaps the offset by the step, floored at 0, so dragging up never
                // lifts the page above its resting place. Only a normal end can dismiss, and it
                // passes velocity 0; a cancel always animates back.
                detectVerticalDragGestures(
                    onDragStart = { isDragging.value = true },
                    onDragEnd = {
                        isDragging.value = false
                        val offset = dragOffset.value
                        if (offset > windowInfo.containerSize.height / 4f) {
                            onDismiss(offset, 0f)
                        } else {
                            launch { dragOffset.animateTo(0f) }
                        }
                    },
                    onDragCancel = {
                        isDragging.value = false
                        launch { dragOffset.animateTo(0f) }
                    },
                ) { _, dragAmount ->
                    launch { dragOffset.snapTo((dragOffset.value + dragAmount).coerceAtLeast(0f)) }
                }
            }
        }
        .graphicsLayer {
            // Read in the layer block, so the offset moves and scales the content during drawing
            // without recomposing. Scale is 1 minus the pull's share of the height: 600 px on
            // 2_400 px gives 0.75.
            val offset = nestedScrollOffset.value + dragOffset.value
            translationY = offset
            val scale = 1f - offset / windowInfo.containerSize.height
            scaleX = scale
            scaleY = scale
        }
}

/**
 * Draws an element's link button at the bottom. It uses the button's own colours only when both
 * hex strings parse; if either fails it falls back to the primary style. A click passes the button
 * and its element back through wannaExecuteButton.
 */
@Composable
internal fun StoryButton(
    button: StoriesButton,
    element: AllStories.Element,
    wannaExecuteButton: (StoriesButton, AllStories.Element) -> Unit,
    modifier: Modifier,
) {
    val bottomPad = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Keyed on button, so the hex strings are parsed again only when another button is shown.
    val buttonType = remember(button) {
        val contentColor = button.textColorHex.parseHexColor()
        val containerColor = button.backgroundColorHex.parseHexColor()
        if (contentColor != null && containerColor != null) {
            ButtonType.Custom(
                contentColorProvider = createProvider(contentColor),
                containerColorProvider = createProvider(containerColor),
            )
        } else {
            ButtonType.Primary
        }
    }
    // bottomPad + extraPad equals storiesButtonBottomPadding whatever the inset. With a 24 dp bar
    // and a constant of 40 dp, extraPad is 16 dp and the padding is 40 dp.
    val extraPad = storiesButtonBottomPadding - bottomPad
    BaseTextButton(
        text = button.label,
        type = buttonType,
        onClick = { wannaExecuteButton(button, element) },
        modifier = modifier.padding(
            bottom = bottomPad + extraPad,
        ),
    )
}

/**
 * Renders one group: an inner pager of its elements, tap zones for moving forward and back, and
 * the progress row. Navigation and auto-advance run in launched coroutines that receive the inner
 * pager, the group, the watch-time provider and the group index. They reach the outer pager
 * through wannaScrollToGroup or end the stories through onStoryClose.
 */
@Composable
private fun StoriesGroupContainer(
    groupIndex: Int,
    currentGroupIndex: Int,
    isPaused: Boolean,
    isCurrentGroup: Boolean,
    isLastGroup: Boolean,
    group: AllStories.Stories,
    onStoryClose: (String, CloseStoryEvent.Type) -> Unit,
    isTransitionActive: Boolean,
    onUserNavigation: () -> Unit,
    isClickEnabled: Boolean,
    isControlVisible: Boolean,
    viewModel: StoriesViewModelCompose,
    wannaScrollToGroup: (Int) -> Unit,
    onCurrentElementChanged: (AllStories.Element) -> Unit,
    wannaExecuteButton: (StoriesButton, AllStories.Element) -> Unit,
    timeProvider: () -> Long,
    modifier: Modifier,
) {
    Box(modifier) {
        // Inner pager; its page count follows the element count.
        val pagerState = rememberPagerState { group.elements.size }
        val scope = rememberCoroutineScope()
        // One slot per element, all NotFilled at first. It is remembered without a key, so it is
        // sized from the page count at first composition. Content callbacks and the finish handler
        // overwrite single slots by page index, and the time widget reads them.
        val progress = remember {
            SnapshotStateList<StoriesVariant>().apply {
                repeat(pagerState.pageCount) {
                    add(StoriesVariant.NotFilled)
                }
            }
        }

        // rememberUpdatedState lets the long-lived collector below read the latest isCurrentGroup
        // without restarting. Only the current group pushes its element changes up, so
        // neighbouring groups composed ahead do not reset the shared id and watch stamp.
        val currentGroupState = rememberUpdatedState(isCurrentGroup)
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the first page at once and then each distinct change of current
            // page.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                if (currentGroupState.value) onCurrentElementChanged(group.elements[page])
            }
        }

        // Keyed on the group index, so it runs once per index while composed. It gets
        // isCurrentGroup as it was when it started, and later changes to that flag do not rerun
        // it.
        LaunchedEffect(groupIndex) {
            reportPageChange(isCurrentGroup, viewModel, groupIndex, group, pagerState)
        }

        // Window width in pixels, passed to storiesClickable with the enable flag and the forward
        // and backward callbacks.
        val width = LocalWindowInfo.current.containerSize.width

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .testTag("container:stories_group")
                .storiesClickable(
                    isClickEnabled,
                    width,
                    {
                        // Clears the press flag before moving, so a held tap does not pause the
                        // next element.
                        onUserNavigation()
                        // Forward tap: the next element inside the group; after the last element
                        // the next group, or a close on the last group. Each step is reported.
                        scope.launch {
                            // The empty lambda and the negated isLastGroup are passed as they
                            // stand. onStoryClose reports the close and ends the stories.
                            nextStoryOrGroup(pagerState, group, timeProvider, viewModel, {}, !isLastGroup, groupIndex, wannaScrollToGroup, onStoryClose)
                        }
                    },
                    {
                        onUserNavigation()
                        scope.launch {
                            // Backward tap: same inputs as forward, without the last-group flag.
                            previousStoryOrGroup(pagerState, group, timeProvider, viewModel, {}, groupIndex, wannaScrollToGroup, onStoryClose)
                        }
                    },
                ),
            beyondViewportPageCount = if (!isTransitionActive) 1 else 0,
            userScrollEnabled = false,
            key = { group.elements[it].source.id },
        ) { page ->
            val element = group.elements[page]
            // True for at most one page at a time: the current page of the current group, and only
            // after the transition. Only an active element writes its progress slot and autoplays.
            val isActive = isCurrentGroup && pagerState.currentPage == page && !isTransitionActive
            // Only VIDEO elements get the video content; every other type is shown as an image.
            if (element.source.type == StoriesElement.Type.VIDEO) {
                StoriesVideoContent(
                    isPaused = isPaused,
                    isVisible = isControlVisible,
                    isActive = isActive,
                    isFullyVisible = !isTransitionActive,
                    isInCurrentGroup = currentGroupIndex == groupIndex,
                    onDurationChange = { progress[page] = it },
                    viewModel = koinViewModel<StoriesVideoElementViewModel>(key = element.source.id) {
                        parametersOf(element)
                    },
                    wannaExecuteButton = wannaExecuteButton,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                StoryImageContent(
                    isVisible = isControlVisible,
                    isActive = isActive,
                    onDurationChange = { progress[page] = it },
                    viewModel = koinViewModel<StoriesImageElementViewModel>(key = element.source.id) {
                        parametersOf(element)
                    },
                    wannaExecuteButton = wannaExecuteButton,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        // The progress row fades with the controls. Its image timer and finish watchers live
        // inside it, so they run only while it is composed.
        AnimatedVisibility(
            visible = isControlVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            StoriesTimeWidget(
                isPaused = isPaused,
                color = Color.White,
                onFinished = {
                    progress[pagerState.currentPage] = StoriesVariant.Filled
                    onUserNavigation()
                    // The finished element advances on its own, reported as automatic.
                    scope.launch {
                        // Takes the same inputs as a forward tap. The current slot has already
                        // been set to Filled, so a finished element keeps a full bar.
                        StoriesAutoAdvanceAction(pagerState, group, timeProvider, viewModel, {}, !isLastGroup, groupIndex, wannaScrollToGroup, onStoryClose).invoke()
                    }
                },
                trackColor = Color.White.copy(alpha = 0.3f),
                items = progress,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Draws one equal-width segment per slot. Filled and NotFilled are solid bars in the main and
 * track colours, a current image is a timed bar, and a current video is a bar following the
 * player's progress. Whenever a current segment reaches 1 it calls onFinished once.
 */
@Composable
private fun StoriesTimeWidget(
    isPaused: Boolean,
    color: Color,
    onFinished: () -> Unit,
    trackColor: Color,
    items: List<StoriesVariant>,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        items.forEach { variant ->
            when (variant) {
                is StoriesVariant.CurrentImage -> {
                    // Timer fraction from 0 to 1, kept while the segment stays a current image.
                    val timer = remember { Animatable(0f) }
                    // Restarts on each pause change. Pausing stops the timer where it is, and
                    // resuming runs only the rest: with a duration of 5_000 ms and a timer at 0.4,
                    // the tween lasts 3_000 ms. Linear easing keeps the speed the same before and
                    // after the pause.
                    LaunchedEffect(isPaused) {
                        if (isPaused) {
                            timer.stop()
                        } else {
                            // storiesTimerContext pins the duration scale to 1 for this animation.
                            withContext(storiesTimerContext) {
                                timer.animateTo(
                                    targetValue = 1f,
                                    animationSpec = tween(
                                        durationMillis = ((1f - timer.value) * variant.duration).toInt(),
                                        easing = LinearEasing,
                                    ),
                                )
                            }
                        }
                    }
                    // first() ends the collection at the first value of 1 or more, so onFinished
                    // is called once per timer.
                    LaunchedEffect(timer) {
                        snapshotFlow { timer.value }.first { it >= 1f }
                        onFinished()
                    }
                    LinearProgressIndicator(
                        progress = { timer.value },
                        modifier = Modifier.weight(1f).height(2.dp),
                        color = color,
                        trackColor = trackColor,
                        strokeCap = StrokeCap.Butt,
                        gapSize = 0.dp,
                        drawStopIndicator = {},
                    )
                }

                is StoriesVariant.CurrentVideo -> {
                    // Keyed on the variant. A progress report puts a new variant in the slot, and
                    // each new one is checked at once, calling onFinished when its progress
                    // reaches 1.
                    LaunchedEffect(variant) {
                        snapshotFlow { variant.progress }.first { it >= 1f }
                        onFinished()
                    }
                    LinearProgressIndicator(
                        progress = { variant.progress },
                        modifier = Modifier.weight(1f).height(2.dp),
                        color = color,
                        trackColor = trackColor,
                        strokeCap = StrokeCap.Butt,
                        gapSize = 0.dp,
                        drawStopIndicator = {},
                    )
                }

                is StoriesVariant.Filled -> Box(
                    Modifier
                        .weight(1f)
                        .height(2.dp)
                        .background(color, CircleShape),
                )

                is StoriesVariant.NotFilled -> Box(
                    Modifier
                        .weight(1f)
                        .height(2.dp)
                        .background(trackColor, CircleShape),
                )
            }
        }
    }
}

/**
 * Shows a video element by its view-model state: a dark-themed full error page, a retry icon, a
 * spinner, or the player with an optional button. Once loaded, the active element resets its slot
 * to zero progress and then reports the player's progress into it.
 */
@Composable
private fun StoriesVideoContent(
    isPaused: Boolean,
    isVisible: Boolean,
    isActive: Boolean,
    isFullyVisible: Boolean,
    isInCurrentGroup: Boolean,
    onDurationChange: (StoriesVariant) -> Unit,
    viewModel: StoriesVideoElementViewModel,
    wannaExecuteButton: (StoriesButton, AllStories.Element) -> Unit,
    modifier: Modifier,
) {
    // Collected only while the lifecycle is at least STARTED.
    val state = viewModel.viewState.collectAsStateWithLifecycle()
    // Only the active element writes its progress slot, starting from zero; the player then reports
    // its progress into the same slot. The slot is set again whenever the state changes or the
    // element becomes active.
    LaunchedEffect(state.value, isActive) {
        val value = state.value
        if (isActive && value is StoryVideoViewState.Success) {
            onDurationChange(StoriesVariant.CurrentVideo(0f))
        }
    }
    // Black behind every state; the active page is drawn above its neighbours.
    Box(
        modifier
            .background(Color.Black, RectangleShape)
            .zIndex(if (isActive) 2f else 1f),
    ) {
        when (val value = state.value) {
            is StoryVideoViewState.FullError -> {
                // Error content is drawn with the dark colour scheme whatever the app theme.
                CompositionLocalProvider(LocalColorScheme provides mainDarkColorScheme) {
                    StoriesVideoErrorContent(value, this, viewModel).Content()
                }
            }

            is StoryVideoViewState.SimpleError -> {
                // Remembered inside this branch, so a fresh source is made each time the state
                // re-enters SimpleError.
                val source = remember { MutableInteractionSource() }
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .smartClickableWithIndication(
                            interactionSource = source,
                            indication = ripple(bounded = false),
                            onClick = StoriesVideoRetryAction(viewModel),
                        )
                        .size(52.dp),
                    tint = Color.White,
                )
            }

            is StoryVideoViewState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(52.dp),
                    color = Color.White.copy(alpha = .5f),
                    strokeWidth = 3.dp,
                )
            }

            is StoryVideoViewState.Success -> {
                // The player shows only after the transition and while the controls are visible;
                // during the transition only the black box is seen. It autoplays only when active
                // and receives the shared pause flag.
                AnimatedVisibility(
                    visible = isFullyVisible && isVisible,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    StoriesVideoAnimatedContent(
                        viewState = value,
                        viewModel = viewModel,
                        autoPlay = isActive,
                        onProgress = { onDurationChange(StoriesVariant.CurrentVideo(it)) },
                        isPaused = isPaused,
                        isActive = isActive,
                    )
                }

                // The button comes from the state's element and fades with the controls alone, not
                // with the transition.
                state.value.element.source.button?.let {
                    AnimatedVisibility(
                        visible = isVisible,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        StoryButton(
                            button = it,
                            element = state.value.element,
                            wannaExecuteButton = wannaExecuteButton,
                            modifier = Modifier,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows an image element by its view-model state and crossfades between states. Once the image has
 * loaded and the element is active, its slot becomes a timed image segment using the element's
 * duration, so the timer starts only after loading.
 */
@Composable
internal fun StoryImageContent(
    isVisible: Boolean,
    isActive: Boolean,
    onDurationChange: (StoriesVariant) -> Unit,
    viewModel: StoriesImageElementViewModel,
    wannaExecuteButton: (StoriesButton, AllStories.Element) -> Unit,
    modifier: Modifier,
) {
    val state = viewModel.state.collectAsStateWithLifecycle()

    // Reruns when the state or the active flag changes. A loading or failed image leaves the slot
    // as it was, so no timer is started for it.
    LaunchedEffect(state.value, isActive) {
        val value = state.value
        if (isActive && value is StoryImageViewState.Success) {
            onDurationChange(StoriesVariant.CurrentImage(value.element.source.duration))
        }
    }
    // targetState is the whole state, so each new state value crossfades in over the old one.
    AnimatedContent(
        targetState = state.value,
        modifier = modifier.background(Color.Black, RectangleShape),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { viewState ->
        Box(Modifier.fillMaxSize()) {
            when (viewState) {
                // The full error keeps the dark scheme, as on the video page.
                is StoryImageViewState.FullError -> CompositionLocalProvider(LocalColorScheme provides mainDarkColorScheme) {
                    StoryImageErrorContent(viewState, this, viewModel)
                }

                is StoryImageViewState.SimpleError -> {
                    val source = remember { MutableInteractionSource() }
                    Icon(
                        imageVector = Icons.Default.Refresh,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .smartClickableWithIndication(
                                interactionSource = source,
                                indication = ripple(bounded = false),
                                onClick = storyImageRetryAction(viewModel),
                            )
                            .size(52.dp),
                        tint = Color.White,
                    )
                }

                is StoryImageViewState.Loading -> Unit
                is StoryImageViewState.Success -> {
                    // Converts the loaded image to a bitmap and crops it to fill the screen,
                    // keeping the centre.
                    Image(
                        bitmap = viewState.image.toBitmap().asImageBitmap(),
                        modifier = Modifier.fillMaxSize(),
                        alignment = Alignment.Center,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                    )
                    viewState.element.source.button?.let {
                        AnimatedVisibility(
                            visible = isVisible,
                            modifier = Modifier.align(Alignment.BottomCenter),
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            StoryButton(
                                button = it,
                                element = viewState.element,
                                wannaExecuteButton = wannaExecuteButton,
                                modifier = Modifier,
                            )
                        }
                    }
                }
            }
        }
    }
}
