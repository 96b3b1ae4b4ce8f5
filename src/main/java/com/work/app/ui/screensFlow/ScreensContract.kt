/*
 * Defines what the screens UI needs from its owner: list state and search-field state to read, and
 * navigation, dialog and search-visibility actions to call back.
 */
package com.work.app.ui.screensFlow

import androidx.compose.runtime.State
import com.work.app.model.navCmd.NavCmd
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import kotlinx.coroutines.flow.StateFlow

/**
 * Extends FlexibleCallback, so the one contract object handed to ScreensContent also receives
 * the list's item callbacks.
 */
interface ScreensContract : FlexibleCallback {
    val itemsState: StateFlow<UiState<List<FlexibleComposeItem>>>

    /**
     * This is a Compose State rather than a flow, so reading it inside a composable follows its
     * changes.
     */
    val searchVisible: State<Boolean>

    val textFieldContract: TextFieldContractImpl

    fun onNavCmd(command: NavCmd)

    fun openDialog(route: ComposeDialogRoute)

    fun setSearchVisible(visible: Boolean)
}
