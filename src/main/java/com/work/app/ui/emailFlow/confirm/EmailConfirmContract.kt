/*
 * Links the confirm screen to its view model. The screen reads viewState, binds the code input to
 * textFieldContract, hands unauthorizedContract to the state container, and calls checkCode to
 * submit. As an ActionListener, it also takes the container's actions.
 */
package com.work.app.ui.emailFlow.confirm

import com.work.app.ui.emailFlow.confirm.model.EmailConfirmViewState
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import kotlinx.coroutines.flow.StateFlow

interface EmailConfirmContract :
    ActionListener {
    val viewState: StateFlow<UiState<EmailConfirmViewState>>
    val textFieldContract: TextFieldContractImpl
    val unauthorizedContract: UnauthorizedContract
    fun checkCode()
}
