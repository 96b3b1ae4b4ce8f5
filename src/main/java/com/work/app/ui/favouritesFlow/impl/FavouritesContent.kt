/*
 * Lays out the favourites screen on BaseScaffold. The top bar collects the balance and app-bar
 * state, and the body collects the content state, all lifecycle-aware. AnimatedContent is keyed by
 * the class of the state, so it fades only when the kind of state changes, not on each new
 * Success. SuccessContent keeps the pager and the view model in step both ways. Swipes go to
 * swipedToSport and sport clicks come back through sportClicks. Each page gets its own view model,
 * keyed by sport id.
 */
package com.work.app.ui.favouritesFlow.impl

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.pager.ClearFavouritesDialog
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.report.event.DeleteFavouritesIntentEvent
import com.work.app.ui.favouritesFlow.FavoritesDestination
import com.work.app.ui.favouritesFlow.model.AppBarUiState
import com.work.app.ui.favouritesFlow.model.ContentUiState
import com.work.app.ui.favouritesFlow.nested.favouritesPage.impl.FavouritesPageContent
import com.work.app.ui.favouritesFlow.nested.favouritesPage.impl.FavouritesPageViewModel
import com.work.app.uiCoreCompose.components.divider.FullWidthDivider
import com.work.app.uiCoreCompose.components.error.component.ErrorComponent
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSports
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsLoading
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedComponent
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel.Companion.hideOrdinar
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The favourites screen: the sports of the favourite matches in the top bar, and one page of
 * matches per sport below it, kept in step with the selected sport.
 */
@Composable
fun FavouritesContent(
    modifier: Modifier,
    destination: FavoritesDestination,
    toolbarIconFormat: ToolbarIconFormat,
    viewModel: FavouritesViewModel,
    topBarBackgroundColorState: State<Color>
) = BaseScaffold(
    modifier = modifier,
    topBar = {
        val balance = viewModel.balanceState.collectAsStateWithLifecycle()
        val appBarState = viewModel.appBarUiStateFlow.collectAsStateWithLifecycle()
        BaseTopBarWithContent(
            title = stringResource(R.string.favourites),
            balanceState = balance.value,
            content = {
                when (val state = appBarState.value) {
                    is AppBarUiState.Nothing -> FullWidthDivider()
                    is AppBarUiState.Loading -> HorizontalSportsLoading()
                    is AppBarUiState.Success -> HorizontalSports(items = state.items, contract = viewModel)
                }
            },
            topBarListener = destination,
            toolbarIconFormat = toolbarIconFormat,
            backgroundColorState = topBarBackgroundColorState,
            trailingContent = { color ->
                // The clear action for the selected sport, shown with the sports of the favourites.
                if (appBarState.value is AppBarUiState.Success) ToolbarIcon(
                    modifier = Modifier.testTag("button:toolbar_clear"),
                    color = color,
                    iconRes = R.drawable.ic_trash_can,
                    onClick = {
                        viewModel.selectedSport.value?.let { sport ->
                            hideOrdinar(viewModel)
                            // The delete intent is reported before the confirmation dialog is shown.
                            viewModel.appReport.logEvent(DeleteFavouritesIntentEvent(sport))
                            // The dialog is built for the sport selected at click time. With no
                            // selected sport the click does nothing, and the ordinar is not
                            // hidden.
                            viewModel.showAlertDialog(ClearFavouritesDialog(sport, viewModel))
                        }
                    }
                )
            },
        )
    },
    content = { padding ->
        val content = viewModel.content.collectAsStateWithLifecycle()
        AnimatedContent(
            targetState = content.value,
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentAlignment = Alignment.Center,
            label = "favourites content",
            contentKey = { it::class }
        ) { state ->
            when (state) {
                is ContentUiState.Unauthorized -> UnauthorizedComponent(contract = viewModel.unauthorizedContract)
                is ContentUiState.Empty -> Box(Modifier.fillMaxSize())
                is ContentUiState.Loading -> LoadingContent(Modifier.fillMaxSize(), state)
                is ContentUiState.Error -> ErrorComponent(
                    listener = viewModel,
                    errorUiState = state.errorUiState
                )
                is ContentUiState.Success -> SuccessContent(Modifier.fillMaxSize(), state, viewModel)
            }
        }
    }
)

/**
 * Placeholder filter chips and match rows while the favourites load.
 */
@Composable
fun LoadingContent(modifier: Modifier, loading: ContentUiState.Loading) {
    // Both lists get a null callback, so the placeholder rows have nothing to report. The chip
    // skeletons sit above the match skeletons.
    Column(modifier = modifier) {
        FlexibleLazyColumn(modifier = Modifier.fillMaxWidth(), items = loading.filterItems, callback = null)
        FlexibleLazyColumn(modifier = Modifier.fillMaxSize(), items = loading.contentItems, callback = null)
    }
}

/**
 * One pager page per sport; a swipe reports the sport to the view model, and a click on a sport
 * in the top bar scrolls the pager to it.
 */
@Composable
fun SuccessContent(modifier: Modifier, success: ContentUiState.Success, viewModel: FavouritesViewModel) {
    val sports = success.sports
    // An empty sports list renders nothing, and the pager below is never created.
    if (sports.isEmpty()) return
    val selected = viewModel.selectedSport.value
    // initialPage applies only when the state is first remembered. For example, with sports [A, B,
    // C] and C selected it starts on page 2; with no match it starts on 0. Later moves come from
    // the clicks effect.
    val pagerState = rememberPagerState(
        initialPage = sports.indexOf(selected).takeIf { it != -1 } ?: 0,
        pageCount = { sports.size }
    )
    // This restarts whenever the sports list changes. snapshotFlow emits the current page at once
    // and then on each change, so the view model also hears about the starting page.
    LaunchedEffect(viewModel, sports) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            sports.getOrNull(page)?.let { viewModel.swipedToSport(it, 0L) }
        }
    }
    // The extra "clicks" key keeps this effect's key set different from the one above. A clicked
    // sport that is missing, or already on screen, causes no scroll. scrollToPage jumps without
    // animation, and the new page then reaches swipedToSport through the effect above.
    LaunchedEffect(viewModel, sports, "clicks") {
        viewModel.sportClicks.collect { sport ->
            val page = sports.indexOf(sport)
            if (page != -1 && page != pagerState.currentPage) pagerState.scrollToPage(page)
        }
    }
    // Pages are keyed by sport id, so a page keeps its state when the list around it changes.
    HorizontalPager(
        modifier = modifier,
        state = pagerState,
        key = { page -> sports[page].id },
    ) { page ->
        val sportId = sports[page].id
        // The key holds the sport id, so each sport's page gets its own view model, built with
        // that id.
        val pageModel: FavouritesPageViewModel = koinViewModel(
            key = "favourites_page_$sportId",
            parameters = { parametersOf(sportId) }
        )
        // selectedIndex receives the sport id. The scroll-to-stake event is ignored here.
        FavouritesPageContent(
            selectedIndex = sportId,
            modifier = Modifier.fillMaxSize(),
            favouritesPageContract = pageModel,
            onScrolledToSelectedStake = {},
        )
    }
}
