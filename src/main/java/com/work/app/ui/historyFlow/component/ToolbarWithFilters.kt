/*
 * Builds the history screen header from a top bar and an animated area below it. The top bar shows
 * the title and balance, and its navigate action is wired to the view model's filter click. The
 * animated area shows the filters layout for authorized content and only a divider otherwise. The
 * same view model serves as the navigate target and as the filters' contract.
 */
package com.work.app.ui.historyFlow.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource

import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.historyFlow.HistoryDestination
import com.work.app.ui.historyFlow.component.filtersLayout.FiltersLayout
import com.work.app.ui.historyFlow.impl.HistoryViewModel
import com.work.app.ui.historyFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.divider.FullWidthDivider
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun ToolbarWithFilters(
    modifier: Modifier,
    balanceState: BalanceState?,
    contentUiState: ContentUiState,
    historyContract: HistoryViewModel,
    topBarListener: HistoryDestination,
    toolbarIconFormat: ToolbarIconFormat,
    backgroundColorState: State<Color>,
) {
    Column(modifier = modifier) {
        // The bound callback is remembered with the view model as its key, so recompositions reuse
        // the same reference until the view model changes.
        BaseTopBarWithContent(
            title = stringResource(R.string.menu_item_history),
            balanceState = balanceState,
            onNavigate = remember(historyContract) { historyContract::onFilterClick },
            topBarListener = topBarListener,
            toolbarIconFormat = toolbarIconFormat,
            backgroundColorState = backgroundColorState,
        )

        // contentKey is the state's class, so only a switch between Authorized and Unauthorized
        // animates; a new Authorized value with other filters updates in place.
        AnimatedContent(
            targetState = contentUiState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppTheme.appColorScheme.background, RectangleShape),
            contentKey = remember { { state: ContentUiState -> state::class } },
        ) { targetState ->
            when (targetState) {
                is ContentUiState.Authorized -> {
                    // Filters are read from the animation's target state, so outgoing and incoming
                    // contents each draw their own filters.
                    FiltersLayout(
                        modifier = Modifier.padding(top = defaultPadding),
                        contract = historyContract,
                        filters = targetState.filters,
                    )
                }
                is ContentUiState.Unauthorized -> FullWidthDivider()
            }
        }
    }
}
