/*
 * Drives the personal data verification step by owning a view state seeded from the given input
 * models and form, and reposting it after each change. wannaContinue validates the inputs, shows
 * loading, waits briefly, builds a form from the field texts and chosen secret question, and
 * submits it through the verification repository. It then navigates to the success screen or shows
 * an error. When the view model is cleared, the current form is saved, keyed by the user's login.
 */
package com.work.app.ui.verificationFlow.personaldata

import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.PersonalDataForm
import com.work.app.model.SecretQuestion
import com.work.app.model.navCmd.VerificationSuccessNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.repository.UserRepository
import com.work.app.repository.VerificationRepository
import com.work.app.storage.PersonalDataFormStorage
import com.work.app.ui.common.item.ListSimpleItem
import com.work.app.ui.selectorFlow.model.SelectorBundle
import com.work.app.ui.selectorFlow.model.SelectorCDR
import com.work.app.ui.selectorFlow.model.SelectorDialogModel
import com.work.app.uiCore.BaseInputViewModel
import com.work.app.uiCore.input.InputModel
import com.work.app.uiCore.input.InputViewState
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerificationPersonalDataViewModel(
    inputModels: List<InputModel>,
    personalDataForm: PersonalDataForm,
    val userRepository: UserRepository,
    val errorMessageHandler: ErrorMessageHandler,
    val verificationRepository: VerificationRepository,
    val personalDataFormStorage: PersonalDataFormStorage,
) : BaseInputViewModel<VerificationPersonalDataViewState>() {

    val viewStateImpl = VerificationPersonalDataViewStateImpl(inputModels, personalDataForm)

    init {
        // Publishes the seeded state before any user action.
        postState()
    }

    override fun getCurrentState(): VerificationPersonalDataViewStateImpl = viewStateImpl

    fun showSecretQuestionPicker() {
        // Every question is listed, and the one equal to the current choice is checked; onSelect
        // casts the picked item back to SecretQuestion and reposts state so the new label shows.
        ComposeDialogRoutingBridge.showDialogOnLastHost(
            SelectorCDR(
                selectorDialogModel = SelectorDialogModel(
                    onSelect = { secretQuestion ->
                        viewStateImpl.secretQuestion = secretQuestion as SecretQuestion
                        postState()
                    },
                    selectorBundle = SelectorBundle(
                        title = R.string.secret_question.toTextWrapper(),
                        items = ArrayList(SecretQuestion.entries.map {
                            ListSimpleItem(
                                data = it,
                                labelTW = it.resId.toTextWrapper(),
                                checked = it == viewStateImpl.secretQuestion,
                            )
                        })
                    ),
                )
            )
        )
    }

    fun wannaContinue() {
        // Nothing is submitted and loading never shows unless validateAllOrFocus returns true.
        if (!validateAllOrFocus()) return

        launch {
            runCatching {
                viewStateImpl.loading = true
                postState()

                // lets the header animation play before submitting
                delay(300L)

                // The form is read only after the delay, so it holds the field texts as they are
                // at that moment.
                val form = viewStateImpl.buildPersonalDataForm()

                verificationRepository.submitPersonalData(form)
            }.onSuccess {
                viewStateImpl.loading = false
                postState()

                navigate(
                    navCmd = VerificationSuccessNavCmd(),
                )
            }.onFailure { throwable ->
                if (throwable is CancellationException) {
                    // Coroutine cancellation also arrives here as this exception type; only one
                    // carrying a cause resets loading and shows that cause as an error, while a
                    // bare cancellation leaves the state untouched.
                    throwable.cause?.also {
                        viewStateImpl.loading = false
                        postState()

                        showError(
                            errorMessage = errorMessageHandler.toErrorMessage(it),
                        )
                    }
                } else {
                    viewStateImpl.loading = false
                    postState()

                    showError(
                        errorMessage = errorMessageHandler.toErrorMessage(throwable),
                    )
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Saves the fields as they stand, even if never submitted; the key is null when there is
        // no user or no info.
        personalDataFormStorage.savePersonalDataForm(
            form = viewStateImpl.buildPersonalDataForm(),
            key = userRepository.getUser()?.info?.login,
        )
    }

}
