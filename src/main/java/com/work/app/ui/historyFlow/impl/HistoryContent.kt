/*
 * Draws the history screen from a HistoryViewModel. It collects the balance and content flows into
 * Compose state and passes both to the toolbar with filter chips. The body cross-fades between the
 * authorized list and the unauthorized prompt. AnimatedContent uses the state's class as its
 * content key, so a fade runs only when the screen switches between Authorized and Unauthorized. A
 * new Authorized state with different items or filters is redrawn in place, without a transition.
 */
package com.work.app.ui.historyFlow.impl

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.historyFlow.HistoryDestination
import com.work.app.ui.historyFlow.component.AuthorizedContent
import com.work.app.ui.historyFlow.component.ToolbarWithFilters
import com.work.app.ui.historyFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.uiState.UnauthorizedContent
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.theme.filterChipPaddingBottom

@Composable
internal fun HistoryContent(
    modifier: Modifier,
    historyContract: HistoryViewModel,
    topBarListener: HistoryDestination,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // flow updates arrive while the screen is in the background.
    val balanceState = historyContract.balanceState.collectAsStateWithLifecycle()
    // This one content state feeds both the toolbar, which needs the filter chips, and the
    // animated body below it.
    val contentState = historyContract.contentState.collectAsStateWithLifecycle()

    // Inner padding from the scaffold is applied to the body, so the list starts below the toolbar
    // rather than under it.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            ToolbarWithFilters(
                modifier = Modifier.padding(bottom = filterChipPaddingBottom),
                balanceState = balanceState.value,
                contentUiState = contentState.value,
                historyContract = historyContract,
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState
            )
        }
    ) { innerPadding ->
        AnimatedContent(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            targetState = contentState.value,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentAlignment = Alignment.Center,
            label = "history content",
            contentKey = { it::class }
        ) { targetState ->
            when (targetState) {
                is ContentUiState.Authorized -> AuthorizedContent(
                    modifier = Modifier.fillMaxSize(),
                    contract = historyContract,
                    items = targetState.items
                )

                is ContentUiState.Unauthorized -> HistoryUnauthorizedContent(historyContract.unauthorizedContract)
            }
        }
    }
}

/**
 * Gives the shared unauthorized component the view model's unauthorizedContract, so its button
 * actions go back to the same view model.
 */
@Composable
private fun HistoryUnauthorizedContent(contract: UnauthorizedContract) = UnauthorizedContent(
    contract = contract
)
