/*
 * Shows the results page for the selected time and reports how many matches are visible to the
 * caller. The view model's content state picks the success, loading or error branch. The activity
 * lifecycle state is combined with the view model's selected-time flow, so a reload happens on a
 * time change and again whenever the lifecycle returns to RESUMED.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.ui.resultsFlow.nested.resultsPage.impl.ResultsPageViewModel
import com.work.app.uiCoreCompose.components.uiState.ErrorContent
import com.work.app.uiCoreCompose.components.uiState.UiStateContainer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

@Composable
internal fun ResultsPageContent(
    modifier: Modifier,
    selectedIndex: Int,
    resultsPageContract: ResultsPageViewModel,
    matchesCountChanged: (Int) -> Unit,
) {
    val contentUiState by resultsPageContract.contentState.collectAsStateWithLifecycle()
    // Held as Compose State so snapshotFlow below can turn lifecycle changes into a flow that
    // combine can use.
    val activityLifecycleState = LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()

    // Reload matches for the selected time only while the screen is resumed
    LaunchedEffect(resultsPageContract) {
        // combine emits only after both flows have a value, then again on each change of either.
        // Collection runs in the effect's scope, so it stops when the composable leaves or the
        // view model instance changes.
        resultsPageContract
            .selectedTimeFlow
            .combine(snapshotFlow { activityLifecycleState.value }, transform = { time, lifecycleState ->
                if (lifecycleState == Lifecycle.State.RESUMED) {
                    resultsPageContract.loadMatchesAt(timestamp = time)
                }
            }).launchIn(this)
    }

    // matchesCountChanged runs during composition of each branch, so it can be called again on
    // every recomposition. Loading and error always report 0.
    UiStateContainer(
        uiState = contentUiState,
        successContent = {
            matchesCountChanged(it.matchesCount)
            SuccessContent(
                selectedIndex = selectedIndex,
                contentUiState = it,
                resultsPageContract = resultsPageContract,
            )
        },
        loadingContent = {
            matchesCountChanged(0)
            LoadingContent()
                     },
        modifier = modifier,
        errorContent = {
            matchesCountChanged(0)
            ErrorContent(
                listener = resultsPageContract,
                errorUiState = it,
            )

        },
        actionListener = resultsPageContract,
        unauthorizedContract = resultsPageContract.unauthorizedContract,
    )
}
