/*
 * Lays out the match screen's top area inside a column. When the toolbar is shown, it draws the
 * toolbar layer first, then always the primary top bar, then a column holding the statistics and
 * actions bars that follows the toolbar scroll offset. The state holders are read during
 * composition, so any change to them recomposes this function. The scroll offset is different: it
 * is passed on as a lambda and read only where it is invoked. The toolbar and the statistics
 * column both use z-index 2, so they draw above the primary top bar composed between them.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.zIndex

import com.work.api.model.Sport
import com.work.app.model.SportColor
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.matchFlow.MatchDestination
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.composables.ToolbarScrollState
import com.work.app.ui.matchFlow.viewStates.MatchToolbarViewState
import com.work.app.ui.matchFlow.viewStates.MatchViewState

@Composable
internal fun ColumnScope.MatchContent7(
    hideToolbar: Boolean,
    destination: MatchDestination?,
    viewModel: MatchViewModel,
    backgroundColor: State<Color>,
    iconFormat: ToolbarIconFormat,
    toolbarScrollState: ToolbarScrollState,
    toolbarState: MutableState<MatchToolbarViewState>,
    scrollOffset: MutableFloatState,
    sportState: MutableState<Sport?>,
    matchViewState: MutableState<MatchViewState>,
    themeState: State<SportColor.Theme?>
) {
    // When hideToolbar is true, both the toolbar and the statistics/actions column are skipped,
    // and only PrimaryTopBarContent is composed.
    if (!hideToolbar) {
        val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
        val density = LocalDensity.current
        // Restarts only when the insets change
        LaunchedEffect(statusBarPadding) {
            // The effect is keyed only on the padding, so a new destination with unchanged insets
            // does not rerun this update.
            val innerDestination = destination
            if (innerDestination != null) {
                // density.density is the pixels-per-dp factor; at 3.0, for example, 24 dp of
                // status bar padding covers 72 px.
                innerDestination.updateInsets(
                    screenDensity = density.density,
                    statusBarPadding = statusBarPadding
                )
            }
        }
        val toolBarModifier = Modifier
            .zIndex(2f)
            .fillMaxSize(1f)

        // The method references are remembered per view model, so the callbacks passed to
        // ToolbarContent keep the same identity across recompositions until viewModel changes.
        val onBonusClick = remember(key1 = viewModel) { viewModel::onGiftClick }
        val onBalanceClick = remember(key1 = viewModel) { viewModel::onDepositClick }
        val wannaShareMatch = remember(key1 = viewModel) { viewModel::onShareClick }
        val wannaSeeMatchInfo = remember(key1 = viewModel) { viewModel::showMatchDetailsDialog }
        // This shadows the parameter; reading its value here makes this function recompose on
        // every toolbar state change.
        val toolbarState = toolbarState.value
        // The lambda reads floatValue only when it is called, so offset changes alone do not
        // recompose this function.
        val onScrollOffset = remember { { scrollOffset.floatValue } }
        ToolbarContent(
            modifier = toolBarModifier,
            onBonus = onBonusClick,
            scrollOffsetProvider = onScrollOffset,
            onBalance = onBalanceClick,
            shareMatch = wannaShareMatch,
            matchInfo = wannaSeeMatchInfo,
            backgroundColor = backgroundColor,
            iconFormat = iconFormat,
            destination = destination,
            state = toolbarState
        )
    }

    val sportId = sportState.value?.id
    val mainBoxBackground = matchViewState.value
    val theme = themeState.value
    // The timeline color from the theme is used when present; with no theme, the current
    // backgroundColor value is used instead.
    PrimaryTopBarContent(
        sportId = sportId,
        background = theme?.timelineColor ?: backgroundColor.value,
        viewModel = viewModel,
        baseContent = mainBoxBackground,
        backgroundColor = backgroundColor,
        headerTab = matchViewState.value.baseContent.headerTab,
        toolbarScrollState = toolbarScrollState,
    )

    if (!hideToolbar) {
        Column(
            modifier = Modifier
                .zIndex(2f)
                .offset { toolbarScrollState() }
                .background(backgroundColor.value),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            StatisticsTopBar(
                modifier = Modifier.fillMaxSize(1f),
                state = matchViewState.value,
                viewModel = viewModel,
            )
            // The bar's visibility follows hasAnyActions; without a theme, the indicator falls
            // back to white at 10% alpha.
            ActionsTopBar(
                isVisible = matchViewState.value.actions.hasAnyActions,
                indicatorColor = theme?.actionButtonBackgroundColor ?: Color.White.copy(alpha = 0.1f),
                viewState = matchViewState.value,
                viewModel = viewModel,
                modifier = Modifier.fillMaxSize(1f),
            )
        }
    }
}
