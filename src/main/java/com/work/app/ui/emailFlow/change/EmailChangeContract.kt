/*
 * Lists what the email-change screen needs from its host: two text-field contracts, an
 * unauthorized contract, one submit action and the view-state stream.
 */
package com.work.app.ui.emailFlow.change

import com.work.app.ui.emailFlow.change.model.EmailChangeViewState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import kotlinx.coroutines.flow.StateFlow

interface EmailChangeContract {
    // input field
    fun getEmailInputField(): TextFieldContractImpl

    /**
     * Called by the button and by Done on either field.
     */
    fun doClick()

    // confirm code field
    fun getCodeInputField(): TextFieldContractImpl

    fun getUnauthorizedContract(): UnauthorizedContract

    fun getViewState(): StateFlow<EmailChangeViewState>
}
