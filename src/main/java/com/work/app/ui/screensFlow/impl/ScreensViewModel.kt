/*
 * View model behind the screens list. It combines the query field's text with the mapper's bundle
 * to build the list state. It sends navigation commands to collectors of a shared flow, and
 * forwards dialog routes to the routing bridge. One Boolean flag serves both as search visibility
 * and as the source of the navigation arguments' forceOther switch.
 */
package com.work.app.ui.screensFlow.impl

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.work.app.model.navCmd.MainNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.ui.screensFlow.ScreensContentMapper
import com.work.app.ui.screensFlow.ScreensContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.updateState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ScreensViewModel(
    private val screensContentMapper: ScreensContentMapper
): BaseComposeViewModel(), ScreensContract {
    /**
     * Starts true, so until setSearchVisible(false) is called, onNavCmd passes forceOther = false.
     */
    private val flag = mutableStateOf(true)

    // Navigation commands paired with their wrapped arguments
    private val navCommands = MutableSharedFlow<Pair<NavCmd, HashMap<String, Any?>>>()

    /**
     * Same instance as navCommands, so collectors here receive every pair emitted by onNavCmd.
     */
    val navCommandsShared = navCommands

    override fun onNavCmd(navCmd: NavCmd) {
        // Arguments capture the flag at call time, not at the time the command is emitted. With
        // "over current screen" off, the command opens in the other activity.
        val map = HashMap<String, Any?>(MainNavCmd.wrapArguments(forceOther = !flag.value))
        // emit suspends until each current collector takes the pair, so it runs in a coroutine.
        // The flow has no replay, so a pair emitted while nothing collects is lost.
        launch {
            navCommands.emit(navCmd to map)
        }
    }

    override fun openDialog(route: ComposeDialogRoute) {
        ComposeDialogRoutingBridge
            .showDialogOnLastHost(route)
    }

    val flagState: State<Boolean> get() = flag
    override val searchVisible: State<Boolean> get() = flagState

    override fun setSearchVisible(visible: Boolean) {
        flag.updateState { visible }
    }

    /**
     * Must be declared before uiState, because uiState's initializer reads queryField and property
     * initializers run in declaration order.
     */
    private val queryField: TextFieldContractImpl = TextFieldContractImpl(null, coroutineScope = this) { null }

    /**
     * combine calls mapItems again whenever either the query text or the bundle changes.
     * WhileSubscribed stops that work when no one collects. The initial value is mapped
     * synchronously from both current values, so the first reader gets a mapped list rather than
     * waiting for an emission.
     */
    private val uiState: StateFlow<UiState<List<FlexibleComposeItem>>> = queryField.textValue
        .combine(
            screensContentMapper.bundleFlow
        ) { query, bundle ->
            screensContentMapper.mapItems(query, bundle)
        }.stateIn(this, SharingStarted.WhileSubscribed(), screensContentMapper.mapItems(queryField.textValue.value, screensContentMapper.bundleFlow.value))

    override val itemsState: StateFlow<UiState<List<FlexibleComposeItem>>> get() {
        return uiState
    }

    override val textFieldContract: TextFieldContractImpl get() {
        return queryField
    }

}
