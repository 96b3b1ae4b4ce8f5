/*
 * Builds the notifications screen in Compose from a NotificationsViewModel: NotificationsContent
 * wraps a swipe-to-refresh scaffold with a titled top bar, and Content fills its body. Content
 * turns the model's content UI state into a filter row and a lazy list, and asks for the next page
 * when a scroll reaches the list's end. The toolbar's trailing area reads a separate app-bar
 * state, maps it to a RightContentState and animates between an empty slot, an icon button and a
 * spinner. The view model is the one shared source: it supplies the state flows, loading flag and
 * page state, and receives the filter, list, refresh and toolbar callbacks.
 */
package com.work.app.ui.notificationsFlow.impl

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.Resource2
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.hasEnd
import com.work.app.ui.notificationsFlow.NotificationsDestination
import com.work.app.uiCoreCompose.components.divider.EmptyDivider
import com.work.app.uiCoreCompose.components.filterChip.component.FiltersContainer
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithTitle
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.composables.SwipeToRefreshScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.listBottomPadding
import com.work.app.uiCoreCompose.theme.listTopPadding
import com.work.app.uiCoreCompose.theme.iconSize
import com.work.app.uiCoreCompose.utils.toScrollState
import com.olimp.app.R
import kotlinx.coroutines.flow.update

/**
 * Picks which trailing toolbar element is shown, so AnimatedContent can animate between the three
 * cases.
 */
private enum class RightContentState {
    NONE, READ_ALL, READING_ALL
}

@Composable
fun Content(
    modifier: Modifier = Modifier,
    model: NotificationsViewModel
) {
    // The pagination check, HandleListHolderScroll and the list all use this one state, so they
    // see the same scroll position.
    val listState = rememberLazyListState()

    val uiState by model.contentUiState.collectAsStateWithLifecycle()

    // derivedStateOf recomposes readers only when the summary from toScrollState changes, not on
    // every scrolled pixel.
    val scrollSource by remember(listState) {
        derivedStateOf { listState.toScrollState() }
    }

    // Load the next page once the list has been scrolled to its end
    run {
        // Reading scrollSource here subscribes this composition, so the check reruns whenever the
        // scroll summary changes.
        val scrollState = scrollSource
        // All four must hold. For example, an unauthorized user who scrolls to the end triggers no
        // load.
        if (
            scrollState.isIdle.not() &&
            scrollState.isAtEnd &&
            model.userRepository.isAuthorized() &&
            model.loadingFlag.value.not()
        ) {
            // Only a successful page state is extended; while a page is loading or has failed,
            // nothing happens.
            when (val state = model.pagesState.value) {
                is Resource2.Error, is Resource2.Loading -> Unit
                is Resource2.Success -> {
                    // Null data counts as an empty page list; once hasEnd reports the last page,
                    // no more requests are made.
                    if (state.data.orEmpty().hasEnd.not()) {
                        // Set before load so that recompositions during the same scroll see the
                        // flag and do not request the same page twice.
                        model.loadingFlag.update { true }
                        model.load(
                            pages = state.data.orEmpty(),
                            isRefreshing = false,
                            isLoggedIn = true,
                        )
                    }
                }
            }
        }
    }

    HandleListHolderScroll(
        route = "/notifications/{screen_bundle}/{no_anim}",
        listState = listState,
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        FiltersContainer(
            items = uiState.filterItems,
            callback = model,
        )

        IslandBox(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
        ) {
            // Top padding applies only when there are no filter items; bottom padding adds
            // LocalBottomContentHeight so the last items can scroll clear of it.
            FlexibleLazyColumn(
                modifier = Modifier.fillMaxSize(),
                items = uiState.contentItems,
                listState = listState,
                callback = model,
                contentPadding = PaddingValues(
                    top = if (uiState.filterItems.isEmpty()) listTopPadding else 0.dp,
                    bottom = listBottomPadding + LocalBottomContentHeight.current,
                ),
            )
        }
    }
}

@Composable
internal fun NotificationsContent(
    modifier: Modifier,
    toolbarIconFormat: ToolbarIconFormat,
    topBarListener: NotificationsDestination,
    notificationsContract: NotificationsViewModel,
    topBarBackgroundColorState: State<Color>,
) {
    // The top bar's navigate and balance-hidden callbacks do nothing, and no balance state is
    // passed.
    SwipeToRefreshScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithTitle(
                title = stringResource(R.string.notifications),
                onNavigate = remember { {} },
                balanceState = null,
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
                onBalanceHiddenChanged = {},
                trailingContent = {
                    NotificationsToolbarContent(
                        model = notificationsContract,
                    )
                }
            )
        },
        onRefresh = remember(notificationsContract) { notificationsContract::onRefresh },
        refreshing = notificationsContract.refreshingState.value,
        content = { Content(model = notificationsContract) },
    )
}

@Composable
private fun NotificationsToolbarContent(
    model: NotificationsViewModel,
) {
    val appBarUiState by model.appBarUiState.collectAsStateWithLifecycle()
    // Visibility wins over progress: a hidden button gives NONE even while a read-all runs, and
    // visible plus in progress gives READING_ALL.
    val rightContentState =
        if (appBarUiState.isReadAllButtonCanBeVisible) {
            if (appBarUiState.isReadAllInProgress) {
                RightContentState.READING_ALL
            } else {
                RightContentState.READ_ALL
            }
        } else {
            RightContentState.NONE
        }

    // The fixed iconSize keeps the bar from shifting as the content swaps.
    AnimatedContent(
        targetState = rightContentState,
        modifier = Modifier.size(iconSize),
        contentAlignment = Alignment.Center,
        label = "icon animation",
    ) { state ->
        when (state) {
            RightContentState.NONE -> EmptyDivider()
            RightContentState.READ_ALL -> {
                // A tap calls the model's onRetry; the callback is remembered per model.
                ToolbarIcon(
                    iconRes = R.drawable.ic_done_all,
                    onClick = remember(model) { model::onRetry },
                    size = 48.dp,
                )
            }
            RightContentState.READING_ALL -> {
                // The spinner replaces the button, so it cannot be tapped again while the read-all
                // runs.
                Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(24.dp),
                        strokeWidth = 3.dp,
                    )
                }
            }
        }
    }
}
