/*
 * Renders the all-games screen as a scaffold whose top bar and body both read StateFlows from
 * AllGamesViewModel with lifecycle-aware collection. The top bar shows the localized title and the
 * latest balance. The body hands the current item list to a FlexibleLazyColumn and passes the view
 * model as its callback, so item actions such as favorite taps reach the same object that rebuilds
 * the list. No state is held here, and each recomposition reflects the flows' current values.
 */
package com.work.app.ui.allGamesFlow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.allGamesFlow.contract.AllGamesViewModel
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.itemSpacing

/**
 * The destination is passed as topBarListener so toolbar actions reach navigation, and the
 * background color arrives as a State that BaseTopBarWithContent reads itself.
 */
@Composable
fun AllGamesContent(
    modifier: Modifier,
    contract: AllGamesViewModel,
    topBarListener: AllGamesDestination,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    // The list's bottom padding is contentPadding plus LocalBottomContentHeight; for example, a 56
    // dp bottom height with 16 dp contentPadding leaves 72 dp under the last item, while the other
    // three sides get contentPadding alone.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            val balanceState = contract.balanceState.collectAsStateWithLifecycle()
            BaseTopBarWithContent(
                title = stringResource(R.string.all_games),
                topBarListener = topBarListener,
                balanceState = balanceState.value,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
            )
        },
        content = { innerPadding ->
            val state = contract.items.collectAsStateWithLifecycle()
            FlexibleLazyColumn(
                modifier = Modifier.padding(innerPadding).fillMaxSize(),
                items = state.value,
                callback = contract,
                contentPadding = PaddingValues(
                    start = contentPadding, top = contentPadding, end = contentPadding,
                    bottom = LocalBottomContentHeight.current + contentPadding
                ),
                verticalArrangement = Arrangement.spacedBy(itemSpacing)
            )
        }
    )
}
