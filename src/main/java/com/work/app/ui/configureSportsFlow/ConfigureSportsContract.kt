/*
 * Defines what the sport configuration screen needs from its view model: a StateFlow of item-list
 * UI state to render, contracts for the unauthorized view and a text field, and a callback for the
 * chosen sport ids. It also provides error-view actions, screen events and flexible item
 * callbacks.
 */
package com.work.app.ui.configureSportsFlow

import com.work.app.ui.configureSportsFlow.event.ConfigureSportsEvents
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import kotlinx.coroutines.flow.StateFlow

interface ConfigureSportsContract : ActionListener,
    ConfigureSportsEvents,
    FlexibleCallback {
    val uiState: StateFlow<UiState<List<FlexibleComposeItem>>>

    val unauthorizedContract: UnauthorizedContract

    val textFieldContract: TextFieldContractImpl

    fun onSportsSelected(sports: ArrayList<Int>)
}
