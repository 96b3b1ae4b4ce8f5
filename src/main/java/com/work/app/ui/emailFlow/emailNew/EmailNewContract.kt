/*
 * Declares what the new-email screen needs from its holder: an observable view state, the field
 * and unauthorized sub-contracts, and a single submit action.
 */
package com.work.app.ui.emailFlow.emailNew

import com.work.app.ui.emailFlow.emailNew.model.EmailNewViewState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import kotlinx.coroutines.flow.StateFlow

interface EmailNewContract {
    val textFieldContract: TextFieldContractImpl
    val unauthorizedContract: UnauthorizedContract
    val viewState: StateFlow<EmailNewViewState>
    fun doClick()
}
