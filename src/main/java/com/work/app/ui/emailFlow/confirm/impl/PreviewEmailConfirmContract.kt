/*
 * Gives design previews a fixed EmailConfirmContract that needs no backend. The showSuccessScreen
 * flag, read once at construction, decides whether the screen starts in Success with a sample
 * title or in Loading. The class is its own CoroutineScope, and the text field contract runs in
 * that scope. Action handling and code checking do nothing, so the preview state never moves on.
 */
package com.work.app.ui.emailFlow.confirm.impl

import coroutines.createJobContext
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.Action
import com.work.app.ui.emailFlow.confirm.EmailConfirmContract
import com.work.app.ui.emailFlow.confirm.model.EmailConfirmViewState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.PreviewUnauthorizedContract
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewEmailConfirmContract(
    showSuccessScreen: Boolean
) : EmailConfirmContract, CoroutineScope {

    /**
     * Dispatchers.IO is passed to createJobContext for both arguments; TextFieldContractImpl below
     * runs in this context.
     */
    override val coroutineContext: CoroutineContext = createJobContext(Dispatchers.IO, Dispatchers.IO)

    /**
     * The state is built once inside run; nothing in this class writes to the flow afterward, so
     * the preview keeps this first state.
     */
    override val viewState: StateFlow<UiState<EmailConfirmViewState>> = run {
        val state = EmailConfirmViewState(
            title = if (showSuccessScreen) {
                "На info@mail.example в ближайшее время должен поступить проверочный код. Пожалуйста, введите его в поле ниже:"
            } else {
                "Введите новый E-mail"
            },
            isLoading = false
        )
        MutableStateFlow<UiState<EmailConfirmViewState>>(
            if (showSuccessScreen) {
                UiState.Success(state)
            } else {
                UiState.Loading(null)
            }
        )
    }

    /**
     * Starts with empty text and uses this contract as its scope; each string is mapped through
     * toTextWrapper.
     */
    override val textFieldContract = TextFieldContractImpl("", this) { it.toTextWrapper() }

    override val unauthorizedContract: UnauthorizedContract = PreviewUnauthorizedContract

    /**
     * Empty, so action taps in the preview change no state.
     */
    override fun onActionSelected(action: Action) {}

    override fun checkCode() {}


}
