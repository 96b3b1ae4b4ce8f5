/*
 * Preview implementation of EmailNewContract that serves one fixed Success state and does no
 * loading or validation. The isCodeSent flag chooses between the email-entry texts and the
 * code-entry texts, and a click only calls the changeStep callback, so the host decides how the
 * preview switches steps.
 */
package com.work.app.ui.emailFlow.emailNew.impl

import coroutines.createJobContext
import androidx.compose.ui.text.input.KeyboardType
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.emailFlow.emailNew.EmailNewContract
import com.work.app.ui.emailFlow.emailNew.model.EmailNewViewState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.PreviewUnauthorizedContract
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class PreviewEmailNewContract(
    private val changeStep: () -> Unit,
    isCodeSent: Boolean,
) : EmailNewContract, CoroutineScope {
    /**
     * This context is also the scope handed to textFieldContract below.
     */
    override val coroutineContext: CoroutineContext = createJobContext(Dispatchers.IO, Dispatchers.IO)

    /**
     * The state never changes after construction, and the keyboard type stays Email for both
     * isCodeSent values.
     */
    override val viewState: StateFlow<EmailNewViewState> =
        MutableStateFlow(
            EmailNewViewState.Success(
                title = if (!isCodeSent) "Введите новый E-mail" else "На info@mail.example в ближайшее время должен поступить проверочный код. Пожалуйста, введите его в поле ниже:",
                isLoading = false,
                buttonText = if (!isCodeSent) "Далее" else "Отправить код",
                keyboardType = KeyboardType.Email,
                placeholderTW = if (!isCodeSent) "Новый E-mail".toTextWrapper() else "Полученный код".toTextWrapper()
            )
        )

    /**
     * The field starts empty, and its validation lambda returns null for every text.
     */
    override val textFieldContract = TextFieldContractImpl(
        initialText = "",
        coroutineScope = this,
        validation = { null },
    )
    override val unauthorizedContract: UnauthorizedContract = PreviewUnauthorizedContract

    /**
     * The preview has no step logic of its own; the supplied lambda decides what a click does.
     */
    override fun doClick() {
        changeStep()
    }
}
