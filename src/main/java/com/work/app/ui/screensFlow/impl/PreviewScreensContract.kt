/*
 * Implements ScreensContract with fixed local state instead of a view model: the search flag
 * starts hidden, the item list stays in Loading with no data, and the query field runs on the
 * scope passed in. Search visibility is the only value that changes, through setSearchVisible.
 */
package com.work.app.ui.screensFlow.impl

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.work.app.model.navCmd.NavCmd
import com.work.app.ui.screensFlow.ScreensContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import com.work.app.util.updateState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewScreensContract(scope: CoroutineScope): ScreensContract {
    private val flag = mutableStateOf(false)
    /**
     * No code in this class writes to this flow, so collectors of itemsState only ever see
     * Loading(null).
     */
    private val uiState = MutableStateFlow<UiState<List<FlexibleComposeItem>>>(UiState.Loading<List<FlexibleComposeItem>>(null))
    /**
     * Read-only view of flag, so callers can observe it but can only change it through
     * setSearchVisible.
     */
    private val flagState: State<Boolean> = flag
    /**
     * The field uses the caller's scope, so its coroutine work ends with that scope.
     */
    private val queryField= TextFieldContractImpl("query", coroutineScope = scope) { null }

    override val searchVisible: State<Boolean> get() = flagState

    override fun setSearchVisible(visible: Boolean) {
        flag.updateState { visible }
    }


    override val itemsState: StateFlow<UiState<List<FlexibleComposeItem>>> get() {
        return uiState
    }

    override val textFieldContract: TextFieldContractImpl get() {
        return queryField
    }

    override fun onNavCmd(navCmd: NavCmd) {

    }

    override fun openDialog(route: ComposeDialogRoute) {

    }
}
