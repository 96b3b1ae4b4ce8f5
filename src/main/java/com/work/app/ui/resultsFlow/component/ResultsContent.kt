/*
 * Builds the results screen as a scaffold whose top bar holds a search bar plus a sports filter
 * and whose body shows the results. A single UI state flow from the contract drives both regions,
 * each through its own UiStateContainer. A remembered index links them: the body's SuccessContent
 * writes it through its callback, and SearchMatchesTopBar reads it.
 */
package com.work.app.ui.resultsFlow.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.resultsFlow.ResultsContract
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.calendarDialog.CalendarDialog
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSports
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBar
import com.work.app.uiCoreCompose.components.uiState.UiStateContainer
import com.work.app.uiCoreCompose.composables.BaseScaffold

@Composable
fun ResultsContent(
    modifier: Modifier,
    topBarListener: BaseTopBarListener,
    resultsContract: ResultsContract,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    // Delegated read: the lambdas below that use uiState recompose when it changes, and collection
    // pauses while the lifecycle is below STARTED.
    val uiState by resultsContract.uiState2.collectAsStateWithLifecycle()
    // Starts at 0 and survives recomposition but not activity recreation, since it uses remember
    // rather than rememberSaveable.
    val selectedIndex = remember { mutableIntStateOf(0) }

    // Composed on every pass, independent of which uiState branch renders, so the dialog's own
    // logic with the contract decides whether it appears.
    CalendarDialog(contract = resultsContract)

    // In the top bar, the loading, error and empty slots are empty, so the sports filter shows
    // only on success. In the body, the callback is remembered per resultsContract, so
    // SuccessContent gets the same lambda across recompositions. Calling it with 3 sets
    // selectedIndex to 3, and SearchMatchesTopBar then recomposes with 3.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBar(
                topBarListener = topBarListener,
                backgroundColorState = topBarBackgroundColorState,
                fixedContent = {
                    SearchMatchesTopBar(
                        Modifier,
                        uiState,
                        selectedIndex.intValue,
                        topBarListener,
                        resultsContract,
                        toolbarIconFormat,
                    )
                },
                content = {
                    UiStateContainer(
                        uiState = uiState,
                        unauthorizedContract = resultsContract.unauthorizedContract,
                        modifier = Modifier.fillMaxWidth(),
                        successContent = {
                            HorizontalSports(
                                modifier = Modifier.testTag("container:header_sports_filter"),
                                items = it.sportItems,
                                contract = resultsContract,
                            )
                        },
                        loadingContent = {},
                        errorContent = {},
                        emptyContent = {},
                        actionListener = resultsContract,
                    )
                },
            )
        },
        content = { paddingValues ->
            UiStateContainer(
                uiState = uiState,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                unauthorizedContract = resultsContract.unauthorizedContract,
                successContent = { state ->
                    SuccessContent(
                        Modifier,
                        uiState = state,
                        resultsContract = resultsContract,
                        matchesCountChanged = remember(resultsContract) {
                            { index: Int -> selectedIndex.intValue = index }
                        },
                    )
                },
                loadingContent = {},
                actionListener = resultsContract,
            )
        },
    )
}
