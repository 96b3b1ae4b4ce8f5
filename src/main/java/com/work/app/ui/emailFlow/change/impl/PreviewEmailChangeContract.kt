/*
 * Supplies a fixed EmailChangeContract for previews. The view state is built once from
 * showBottomTextField, with hardcoded Russian texts that mirror one of the two steps, and nothing
 * here changes it afterward. A click goes to the changeStep callback, so any switching of steps
 * happens outside this class.
 */
package com.work.app.ui.emailFlow.change.impl

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.emailFlow.change.EmailChangeContract
import com.work.app.ui.emailFlow.change.model.EmailChangeViewState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.unauthorized.impl.PreviewUnauthorizedContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewEmailChangeContract(
    showBottomTextField: Boolean,
    coroutineScope: CoroutineScope,
    private val changeStep: () -> Unit,
) : EmailChangeContract {
    /**
     * True mirrors Step2, with code entry, the Done action and a number keyboard; false mirrors
     * Step1, with new-email entry, the Next action and an email keyboard.
     */
    private val state = MutableStateFlow(
        EmailChangeViewState.Success(
            title = if (showBottomTextField) {
                "На info@mail.example и new@mail.example в ближайшее время должны поступить проверочные коды. Пожалуйста, введите их в поля ниже:"
            } else {
                "Введите новый E-mail"
            },
            isLoading = false,
            buttonText = if (showBottomTextField) {
                "Отправить коды"
            } else {
                "Далее"
            },
            topImeAction = if (showBottomTextField) ImeAction.Done else ImeAction.Next,
            showBottomTextField = showBottomTextField,
            topTextFieldPlaceholder = if (showBottomTextField) {
                "Код с действующего E-mail"
            } else {
                "Новый Email"
            }.toTextWrapper(),
            topTextFieldKeyboardType = if (showBottomTextField) KeyboardType.Number else KeyboardType.Email,
        )
    )

    /**
     * Both fields start empty and pass a lambda returning null to TextFieldContractImpl; the
     * bottom one is returned as the code input.
     */
    private val topTextFieldContract = TextFieldContractImpl("", coroutineScope) { null }
    private val bottomTextFieldContract = TextFieldContractImpl("", coroutineScope) { null }

    override fun getEmailInputField() = topTextFieldContract

    override fun getUnauthorizedContract() = PreviewUnauthorizedContract

    /**
     * Only invokes the callback; it neither updates state nor reads the fields.
     */
    override fun doClick() = changeStep()

    override fun getViewState(): StateFlow<EmailChangeViewState> = state

    override fun getCodeInputField() = bottomTextFieldContract
}
