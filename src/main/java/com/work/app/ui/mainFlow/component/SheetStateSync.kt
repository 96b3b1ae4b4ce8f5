/*
 * Derives the shared ordinar state from the visible flag and the sheet's current position, writing
 * the result into holder.ordinarState each time sync is called.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.work.app.ui.mainFlow.component

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import com.work.app.model.OrdinarState
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder

internal class SheetStateSync(
    private val sheetState: BottomSheetScaffoldState,
    private val holder: UiFeaturesHolder,
    private val visibleState: MutableState<Boolean>,
) {
    suspend fun sync() {
        val isVisible = visibleState.value
        val isSheetExpanded = sheetState.bottomSheetState.currentValue == SheetValue.Expanded
        // The visible flag wins over position: true gives SHOWN_AND_BETTING even when collapsed.
        // An expanded sheet without the flag gives SHOWN, and anything else gives HIDDEN.
        val newValue = when {
            isVisible -> OrdinarState.SHOWN_AND_BETTING
            isSheetExpanded -> OrdinarState.SHOWN
            else -> OrdinarState.HIDDEN
        }
        holder.ordinarState.value = newValue
    }
}
