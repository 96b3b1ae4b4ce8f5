/*
 * Builds the match screen body inside a column: the main ScreenContent plus two modal bottom
 * sheets driven by view model state. The scaffold keeps the view model and the State holders
 * passed in from outside and reads their values during composition, so a change to them recomposes
 * Content. One remembered coroutine scope is shared by the toolbar callback and both sheets. Each
 * sheet exists only while its view model field (statisticsDialog or pendingMatch) is non-null, and
 * dismissing a sheet sets that field back to null, which removes the sheet on the next
 * recomposition.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.work.app.ui.matchFlow.ui

import org.koin.core.parameter.parametersOf
import android.content.res.Configuration
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.SportColor
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.composables.ToolbarScrollState
import com.work.app.ui.matchFlow.ui.dialog_subscribe.SubscribeToMatchViewModel
import com.work.app.ui.matchFlow.viewStates.MatchViewState
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import org.koin.compose.viewmodel.koinViewModel

internal class MatchContentScaffold(
    private val viewModel: MatchViewModel,
    private val showContent: Boolean,
    private val viewStateHolder: State<MatchViewState>,
    private val toolbarScrollState: ToolbarScrollState,
    private val themeState: State<SportColor.Theme?>,
    private val configuration: Configuration,
) {
    @Composable
    fun ColumnScope.Content() {
        // This scope is cancelled when Content leaves composition, which ends any sheet or toolbar
        // animation still running in it.
        val scope = rememberCoroutineScope()

        ScreenContent(
            isLandscape = showContent,
            state = viewStateHolder.value,
            theme = themeState.value,
            repository = viewModel.matchRepository,
            pageChanged = MatchContent81(viewModel),
            onWannaLogin = MiniPlayerBridgeImpl::onAction,
            onWannaDeposit = remember(viewStateHolder, scope, toolbarScrollState) {
                // The remember keys keep the same callback instance across recompositions and
                // rebuild it only when the holder, scope or toolbar state is replaced.
                ToolbarInfoTabClick(scope, viewStateHolder, toolbarScrollState)
            }
        )

        // Statistics modal bottom sheet
        viewModel.statisticsDialog.value?.let { statDialog ->
            val statSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Gestures are off, so the sheet cannot be dragged closed and must be dismissed
            // through onDismissed.
            BaseModalBottomSheet(
                onDismissed = remember(viewModel) { { viewModel.statisticsDialog.value = null } },
                state = statSheetState,
                scope = scope,
                sheetGesturesEnabled = false,
                content = { MatchContent84(configuration, statDialog, statSheetState, viewModel, scope) }
            )
        }

        // Subscribe modal bottom sheet
        viewModel.pendingMatch.value?.let { match ->
            val subscribeSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Keying by match id gives each pending match its own view model instance, and the
            // remembered parameters pass that match into it.
            val subscribeViewModel =
                koinViewModel<SubscribeToMatchViewModel>(
                    key = match.id.toString(),
                    parameters = remember(match) { { parametersOf(match) } }
                )
            // Collects only while the lifecycle is at least STARTED, so the locked flag below
            // stays current while the sheet is visible.
            val subscribeViewState = subscribeViewModel.viewState.collectAsStateWithLifecycle()
            // Dragging is allowed only while the subscribe state is not locked.
            BaseModalBottomSheet(
                sheetGesturesEnabled = !subscribeViewState.value.isLocked,
                onDismissed = remember(viewModel) { { viewModel.pendingMatch.value = null } },
                state = subscribeSheetState,
                scope = scope,
                content = { MatchContent85(
                    subscribeViewModel,
                    subscribeViewState,
                    subscribeSheetState,
                    viewModel,
                    scope
                ) }
            )
        }
    }
}
