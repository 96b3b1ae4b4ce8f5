/*
 * Holds the personal data screen's state by copying a PersonalDataForm into the text inputs by
 * view id and keeping the loading flag and the chosen secret question. It turns these into the
 * screen model, or back into a form. The view model changes loading and secretQuestion, then asks
 * for a fresh model. buildPersonalDataForm reads the same ids that the init block fills, so the
 * two must stay in step.
 */
package com.work.app.ui.verificationFlow.personaldata

import com.olimp.app.R
import com.work.app.model.PersonalDataForm
import com.work.app.model.SecretQuestion
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCore.input.InputModel
import com.work.app.uiCore.widget.LoadingButtonModel

class VerificationPersonalDataViewStateImpl(
    inputModels: List<InputModel>,
    personalDataForm: PersonalDataForm,
) : VerificationPersonalDataViewState(inputModels) {

    var loading: Boolean = false

    var secretQuestion: SecretQuestion = personalDataForm.secretQuestion

    /**
     * Both button models are made once and reused; buildModel picks one on each call.
     */
    private val idleButton: LoadingButtonModel = LoadingButtonModel.createEnabledModel()

    private val loadingButton: LoadingButtonModel = LoadingButtonModel.createLoadingModel()

    /**
     * Prefills the five text inputs from the given form; the secret question is kept in the field
     * above rather than in an input.
     */
    init {
        updateTextById(
            id = R.id.first_name_edit_text,
            text = personalDataForm.name,
        )

        updateTextById(
            id = R.id.last_name_edit_text,
            text = personalDataForm.lastName,
        )

        updateTextById(
            id = R.id.patronymic_edit_text,
            text = personalDataForm.patronymic,
        )

        updateTextById(
            id = R.id.document_number_edit_text,
            text = personalDataForm.documentNumber,
        )

        updateTextById(
            id = R.id.secret_question_answer_edit_text,
            text = personalDataForm.secretQuestionAnswer,
        )
    }

    /**
     * Loading swaps in the loading button model and stops the hint and question taps.
     */
    override fun buildModel(): VerificationPersonalDataModel {
        return VerificationPersonalDataModel(
            isLoading = loading,
            secretQuestionTW = secretQuestion.resId.toTextWrapper(),
            continueButtonModel = if (loading) loadingButton else idleButton,
            isDocumentNumberHintClickable = !loading,
            isSecretQuestionButtonClickable = !loading,
        )
    }

    fun buildPersonalDataForm(): PersonalDataForm {
        return PersonalDataForm(
            name = textById(R.id.first_name_edit_text),
            lastName = textById(R.id.last_name_edit_text),
            patronymic = textById(R.id.patronymic_edit_text),
            documentNumber = textById(R.id.document_number_edit_text),
            secretQuestion = secretQuestion,
            secretQuestionAnswer = textById(R.id.secret_question_answer_edit_text),
        )
    }
}
