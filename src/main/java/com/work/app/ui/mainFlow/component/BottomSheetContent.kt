/*
 * Shows and hides the ordinar bottom sheet in response to global show/hide events, and reports the
 * measured height of the sheet content. The composable invoke collects events from
 * GlobalEventsHolder and hands each one to process on a new job in scope. That same invoke writes
 * the content height into heightState and enables the content only while the sheet is expanded.
 * process turns each event into updates of sheetVisibleState, calls on the view model, and expand
 * or hide of the sheet. RestoreOrdinar does not open the sheet itself: it sends JustShowOrdinar
 * back into the same flow.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.work.app.ui.mainFlow.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.ui.common.bottomContent.ordinar.component.OrdinarComponent
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel
import com.work.app.ui.common.bottomContent.ordinar.model.CurrentOrdinar
import com.work.app.ui.common.bottomContent.ordinar.util.isDefault
import com.work.app.util.generateUuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BottomSheetContent(
    private val scope: CoroutineScope,
    private val viewModel: OrdinarViewModel,
    private val sheetState: BottomSheetScaffoldState,
    private val density: Density,
    private val sheetVisibleState: MutableState<Boolean>,
    private val heightState: MutableState<Dp>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val showHideFlow = GlobalEventsHolder.showHideFlow
        // Jobs are launched in scope, not in this effect's coroutine, so leaving the composition
        // stops collection but leaves an already running job going.
        LaunchedEffect(showHideFlow, scope) {
            var job: Job? = null
            showHideFlow.collect { action ->
                // Only the latest event is handled; a running one is cancelled.
                job?.cancel(null)
                // runCatching keeps an exception from process from escaping the job into scope.
                job = scope.launch { runCatching { process(action) } }
            }
        }

        val expanded = sheetState.bottomSheetState.currentValue == SheetValue.Expanded
        // The lambda is rebuilt only when density changes. It converts pixels to dp, so a 600 px
        // height at density 2.0 stores 300 dp.
        val callback = remember(density) {
            { size: IntSize -> heightState.value = with(density) { size.height.toDp() } }
        }
        val modifier = Modifier.onSizeChanged(callback)

        OrdinarComponent(modifier, enabled = expanded, ordinarContract = viewModel)
    }

    private suspend fun process(action: ShowHideOrdinarEvent) {
        when (action) {
            is ShowHideOrdinarEvent.HideOrdinar -> {
                // The visible flag is lowered before the view model hides the ordinar, so the flag
                // is already false while the sheet hides.
                sheetVisibleState.updateValue(false)
                viewModel.hideOrdinar(action.strategy)
                sheetState.bottomSheetState.hide()
            }
            is ShowHideOrdinarEvent.RestoreOrdinar -> {
                sheetVisibleState.updateValue(false)
                val ordinar = viewModel.ordinarFlow.value
                // The flag stays lowered even on this early return, so a default ordinar or a busy
                // view model leaves the sheet untouched.
                if (ordinar.isDefault() || viewModel.busyFlow.value) return
                viewModel.pendingAction = OrdinarViewModel.PendingAction.ClearDataAndDelete(ordinar)
                GlobalEventsHolder.sendShowHideOrdinarEvent(ShowHideOrdinarEvent.JustShowOrdinar)
            }
            is ShowHideOrdinarEvent.ShowOrdinar -> {
                // A new uuid is made for every shown ordinar. The sheet opens only if showOrdinar2
                // returns true.
                if (viewModel.showOrdinar2(
                        action.initialAmount,
                        CurrentOrdinar(
                            generateUuid(),
                            action.ordinarItem,
                            action.ordinarAnalyticsBundle
                        ),
                        action.initialCoefficientsChanges
                    )
                ) {
                    // The flag is raised for about 250 ms around expand: 200 ms before it and 50
                    // ms after. A newer event cancels this job between these steps.
                    sheetVisibleState.updateValue(true)
                    delay(200L)
                    sheetState.bottomSheetState.expand()
                    delay(50L)
                    sheetVisibleState.updateValue(false)
                }
            }
            is ShowHideOrdinarEvent.JustShowOrdinar -> {
                sheetVisibleState.updateValue(false)
                sheetState.bottomSheetState.expand()
            }
            is ShowHideOrdinarEvent.JustHideOrdinar -> {
                sheetVisibleState.updateValue(false)
                sheetState.bottomSheetState.hide()
            }
        }
    }

    private fun MutableState<Boolean>.updateValue(
        value: Boolean,
    ) {
        this.value = value
    }
}
