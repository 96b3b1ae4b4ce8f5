/*
 * Turns the drawer's pixel offset into an open-or-closed flag written to shared state whenever it
 * crosses a dp threshold.
 */
package com.work.app.ui.mainFlow.component

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class DrawerThresholdEffect(
    private val drawerState: DrawerState,
    private val density: Density,
    private val threshold: Float,
    private val drawerOpenState: MutableState<Boolean>
) {
    @OptIn(FlowPreview::class)
    suspend fun run() {
        // Collection never completes on its own, so run suspends until its coroutine is cancelled.
        // Example at density 2 with threshold 100: an offset of -300px is -150dp, not above -100,
        // so false; -100px is -50dp, so true.
        snapshotFlow { drawerState.currentOffset }
            // Whether the drawer has been dragged past the threshold
            .map { offset -> with(density) { offset.toDp().value } > -threshold }
            .distinctUntilChanged()
            .debounce { 0L }
            .collect { drawerOpenState.value = it }
    }

}
