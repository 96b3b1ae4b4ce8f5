/*
 * Draws the live screen as a scaffold with a top bar and a body. The top bar shows the balance, a
 * title, a search icon and a sports strip. The body fades between blank, empty, error and success
 * states read from the view model's content state. On success, a horizontal pager shows one page
 * per sport, and each page gets its own view model keyed by sport id. Pager and view model stay in
 * step both ways: page changes go out through onSportSwiped, and sport clicks from
 * sportClickEvents scroll the pager, with user swipes turned off while a click-driven scroll runs.
 */
package com.work.app.ui.liveFlow.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.tween
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.liveFlow.LiveMatchesDestination
import com.work.app.ui.liveFlow.impl.LiveViewModel
import com.work.app.ui.liveFlow.model.ContentUiState
import com.work.app.ui.liveFlow.model.TopBarUiState
import com.work.app.ui.liveFlow.nested.liveMatchesPage.component.LiveMatchesPageContent
import com.work.app.ui.liveFlow.nested.liveMatchesPage.impl.LivePageViewModel
import com.work.app.uiCoreCompose.components.divider.EmptyDivider
import com.work.app.uiCoreCompose.components.divider.FullWidthDivider
import com.work.app.uiCoreCompose.components.error.component.ErrorComponent
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSports
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsLoading
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.components.uiState.ErrorContent
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.composables.BaseScaffold
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.abs

/**
 * Both AnimatedContent blocks use the state's class as contentKey, so they only fade when the
 * state changes kind. A new Success carrying different items swaps in place without a fade. The
 * search icon takes the color the top bar passes to its trailing slot.
 */
@Composable
internal fun LiveContent(
    modifier: Modifier,
    liveContract: LiveViewModel,
    topBarListener: LiveMatchesDestination,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>
) = BaseScaffold(
    modifier = modifier,
    topBar = {
        val state = liveContract.balanceState.collectAsStateWithLifecycle()
        val topBarState = liveContract.topBarUiState.collectAsStateWithLifecycle()
        val title = stringResource(R.string.live)

        BaseTopBarWithContent(
            title = title,
            balanceState = state.value,
            content = {
                AnimatedContent(
                    targetState = topBarState.value,
                    modifier = Modifier.fillMaxWidth(),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    contentAlignment = Alignment.Center,
                    label = "toolbar sports animation",
                    contentKey = { it::class }
                ) { screenState ->
                    when (screenState) {
                        is TopBarUiState.Nothing -> FullWidthDivider()
                        is TopBarUiState.Loading -> HorizontalSportsLoading()
                        is TopBarUiState.Success -> HorizontalSports(
                            items = screenState.items,
                            contract = liveContract
                        )
                    }
                }
            },
            trailingContent = {
                ToolbarIcon(
                    color = it,
                    iconRes = R.drawable.ic_search,
                    onClick = liveContract::searchMatches
                )
            },
            topBarListener = topBarListener,
            toolbarIconFormat = toolbarIconFormat,
            backgroundColorState = topBarBackgroundColorState,
        )
    },
    content = {
        val state = liveContract.contentUiState.collectAsStateWithLifecycle()

        AnimatedContent(
            targetState = state.value,
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentAlignment = Alignment.Center,
            label = "content animation",
            contentKey = { it::class }
        ) { contentState ->
            when (contentState) {
                is ContentUiState.Loading -> Box(modifier = Modifier.fillMaxSize())

                is ContentUiState.Empty -> {
                    // The vertical scroll lets the centred error block scroll when it is taller
                    // than the space left, instead of being clipped.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 56dp top padding and the bottom-content height keep the block clear
                        // of the overlaid areas. The error state is built from an empty builder,
                        // so it gets whatever defaults buildErrorUiState supplies.
                        ErrorComponent(
                            modifier = Modifier
                                .padding(top = 56.dp, bottom = LocalBottomContentHeight.current),
                            listener = liveContract,
                            errorUiState = buildErrorUiState {}
                        )
                    }
                }

                is ContentUiState.Error -> ErrorContent(
                    modifier = Modifier.padding(bottom = LocalBottomContentHeight.current),
                    errorUiState = contentState.errorUiState,
                    listener = liveContract
                )

                is ContentUiState.Success -> SuccessContent(
                    model = liveContract,
                    success = contentState
                )
            }
        }
    }
)

/**
 * Shows the success state as a pager of sports and keeps the pager's page and the view model's
 * selected sport in step.
 */
@Composable
private fun SuccessContent(
    modifier: Modifier = Modifier,
    model: LiveViewModel,
    success: ContentUiState.Success
) {
    val sports = success.sports
    // With no sports, nothing is drawn, and pickSport is never called with an empty list.
    if (sports.isEmpty()) return

    // The mapper decides which sport the pager opens on.
    val selectedSport = model.liveContentMapper.pickSport(sports)

    // If the picked sport is not in the list, indexOf gives -1 and the pager starts at page 0.
    val initialPageIndex = sports.indexOf(selectedSport).takeIf { it != -1 } ?: 0

    // initialPage only counts when the state is first created. The pageCount lambda is read again
    // on each use, so a longer or shorter list changes the page count without a new state.
    val pagerState = rememberPagerState(
        initialPage = initialPageIndex,
        pageCount = { sports.size }
    )

    // Scrolls launched here are cancelled when SuccessContent leaves composition.
    val scope = rememberCoroutineScope()

    // While true, the pager ignores user swipes so a click-driven scroll is not fought by a drag.
    var isScrollingProgrammatically by remember { mutableStateOf(false) }

    // Counts click-driven scrolls, so a finishing scroll can tell whether it is still the latest
    // one.
    var scrollToken by remember { mutableStateOf(0) }

    // The string keys only tell the two effects apart. Each effect restarts when the model or the
    // sports list changes.
    LaunchedEffect(model, sports, "currentPage") {
        // snapshotFlow emits the current page first, so onSportSwiped also fires for the starting
        // sport, and again after each restart. After that it fires only when the page number
        // changes. getOrNull skips a page index past the end of a shrunk list.
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                sports.getOrNull(page)?.let { sport ->
                    model.onSportSwiped(sport)
                }
            }
    }

    // Each click runs in its own job so collection is not held up while a scroll animates. The
    // finally block clears the flag whether the scroll finishes or is cancelled, unless a newer
    // scroll has started since.
    LaunchedEffect(model, sports, "scrollToPageEvent") {
        model.sportClickEvents.collect { sport ->
            scope.launch {
                // Clicks for a sport that is not in this list are ignored.
                val targetPage = sports.indexOf(sport).takeIf { it != -1 } ?: return@launch
                val distance = abs(targetPage - pagerState.currentPage)
                // A click on the page already shown leaves the flag and the token untouched.
                if (distance == 0) return@launch
                isScrollingProgrammatically = true
                // Each scroll takes a fresh token. For example, click A gets token 1, then click B
                // gets token 2 before A finishes.
                val token = ++scrollToken
                try {
                    // A neighbouring page is animated over 400 ms. A jump of two or more pages
                    // snaps straight there.
                    if (distance == 1) {
                        pagerState.animateScrollToPage(targetPage, animationSpec = tween(400))
                    } else {
                        pagerState.scrollToPage(targetPage)
                    }
                } finally {
                    // In the example, A's finally block sees a token of 2, not 1, so it leaves
                    // swipes disabled until B's own finally runs.
                    if (scrollToken == token) isScrollingProgrammatically = false
                }
            }
        }
    }

    // Pages are keyed by sport id, or by index when the id is null, so a page keeps its state when
    // the list reorders. A page whose sport has no id shows only an empty divider.
    HorizontalPager(
        modifier = modifier.fillMaxSize(),
        state = pagerState,
        userScrollEnabled = !isScrollingProgrammatically,
        key = { page -> sports[page].id ?: page },
    ) { page ->
        val pageSport = sports.getOrNull(page)?.id
            ?: return@HorizontalPager EmptyDivider()

        // The key "live_page_" plus the sport id gives each sport its own view model, and the same
        // one is returned when that sport's page is composed again. The id is also passed in as a
        // construction parameter.
        val pageModel: LivePageViewModel = koinViewModel(
            key = "live_page_$pageSport",
            parameters = { parametersOf(pageSport) }
        )

        // The sport id is what the page receives as its screen index.
        LiveMatchesPageContent(
            screenIndex = pageSport,
            modifier = Modifier.fillMaxSize(),
            liveMatchesPageContract = pageModel
        )
    }
}
