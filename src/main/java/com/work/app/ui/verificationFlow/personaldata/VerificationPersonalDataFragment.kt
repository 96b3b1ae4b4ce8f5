/*
 * Collects last name, first name, patronymic, document number and a secret-question answer for a
 * verification step, and forwards user actions to VerificationPersonalDataViewModel.
 * createInputModels wraps the five fields with their validation rules, and the view model receives
 * the bound inputModelIds plus the personalDataForm read from the fragment arguments. The continue
 * button and the Done key on the answer field both call wannaContinue, the two secret-question
 * views open the picker, and the document number's hint icon opens DocumentNumberHintDialog.
 * onInputStateChanged turns each new view state into a VerificationPersonalDataModel and applies
 * it to the inputs, the button and clickability. Back press finishes through FinishNavCmd.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.work.app.ui.verificationFlow.personaldata

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import com.olimp.app.R
import com.work.app.databinding.FragmentVerificationPersonalDataBinding
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.navCmd.FinishNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.ToolbarActivityModel
import com.work.app.ui.common.component.EditTextClearComponent
import com.work.app.uiCore.BaseInputFragment
import com.work.app.uiCore.BaseInputViewModel
import com.work.app.uiCore.input.InputUIModel
import com.work.app.uiCore.input.InputWidgetImpl
import com.work.app.uiCore.input.inputRuleFor
import com.work.app.util.applyConstraintTransition
import com.work.app.util.disableOverScroll
import com.work.app.util.setClickableIfChanged
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setOnEditorDoneAction
import com.work.app.util.setTextWrapper
import com.work.app.util.setToolbarModel
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.resolveViewModel

class VerificationPersonalDataFragment : BaseInputFragment<VerificationPersonalDataViewState, FragmentVerificationPersonalDataBinding>() {

    /**
     * Reads the arguments only on first access. requireArguments throws if the fragment was
     * created without any, so this must not be read before arguments are set.
     */
    val lazyAction = lazy { requireArguments() }
    /**
     * The bound input models and the arguments' form reach the view model as Koin parameters, read only when the view
     * model is first created.
     */
    internal val viewModelLazy: VerificationPersonalDataViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved in this fragment's viewModelStore, so after a configuration change the existing
        // instance is returned and the parameter lambda does not run again.
        resolveViewModel(
                VerificationPersonalDataViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                getKoinScope(),
                { parametersOf(inputModelIds, VerificationPersonalDataFragmentArgs.fromBundle(lazyAction.value).personalDataForm) }
        )
    }
    /**
     * Enabled from the start; after finishing, it removes itself so it stops intercepting back
     * presses.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            FinishNavCmd().execute(activity)
            remove()
        }
    }

    override fun getScreen(): Screen = OtherScreens.VERIFICATION_PD

    override fun onBindingCreated(binding: FragmentVerificationPersonalDataBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        setToolbarModel(ToolbarActivityModel(titleTW = R.string.security_settings.toTextWrapper()))
        with(binding) {
            lastNameEditText.internalEditText.apply {
                // Capitalizes the first letter of each sentence, so a typed name starts in
                // uppercase.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }

            firstNameEditText.internalEditText.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }

            patronymicEditText.internalEditText.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }

            // Standard autofill hint strings let an autofill service offer stored family, given
            // and middle names.
            lastNameEditText.internalEditText.setAutofillHints("personFamilyName")
            firstNameEditText.internalEditText.setAutofillHints("personGivenName")
            patronymicEditText.internalEditText.setAutofillHints("personMiddleName")

            secretQuestionButtonScrollView.disableOverScroll()

            val documentNumberInput: TextView? = documentNumberEditText.internalEditText
            // On Done the field only drops focus. Returning false leaves the action unconsumed, so
            // the default editor action handling still runs.
            documentNumberInput?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    documentNumberInput.clearFocus()
                }
                false
            }

            // The hint icon lives inside the custom edit text view, so it is looked up by id
            // there. The dialog is shown on the parent fragment manager without a tag.
            documentNumberEditText.findViewById<View>(R.id.hint_image_view).setDebouncedClickListener {
                DocumentNumberHintDialog().show(parentFragmentManager, null)
            }

            // Done on the last field submits exactly as the continue button does.
            secretQuestionAnswerEditText.internalEditText.setOnEditorDoneAction {
                viewModelLazy.wannaContinue()
            }

            continueButton.setDebouncedClickListener {
                viewModelLazy.wannaContinue()
            }

            // The button view and its text view both open the picker, so a tap on either one
            // works.
            secretQuestionButtonView.setDebouncedClickListener {
                viewModelLazy.showSecretQuestionPicker()
            }

            secretQuestionButtonTextView.setDebouncedClickListener {
                viewModelLazy.showSecretQuestionPicker()
            }
        }
    }

    override fun getInputViewModel(): BaseInputViewModel<VerificationPersonalDataViewState> = viewModelLazy

    override fun onInputStateChanged(binding: FragmentVerificationPersonalDataBinding, newState: VerificationPersonalDataViewState, diffFlags: Int) {
        with(newState.buildModel()) {
            // Every input widget is disabled while loading and enabled again once loading ends.
            if (isLoading) {
                inputModels.forEach {
                    it.inputWidget.setEnabled(false)
                }
            } else {
                inputModels.forEach {
                    it.inputWidget.setEnabled(true)
                }
            }
            binding.continueButton.applyModel(continueButtonModel, true)
            // The picker views and the hint icon take their clickability from the model's flags.
            binding.secretQuestionButtonView.setClickableIfChanged(isSecretQuestionButtonClickable)
            binding.secretQuestionButtonTextView.setClickableIfChanged(isSecretQuestionButtonClickable)
            binding.secretQuestionButtonTextView.setTextWrapper(secretQuestionTW)
            binding.documentNumberEditText.findViewById<View>(R.id.hint_image_view).setClickableIfChanged(isDocumentNumberHintClickable)
            // Layout changes animate only when some state bits changed and more than 250 ms have
            // passed since the view was created. A state applied 100 ms after creation lays out
            // instantly, while one at 400 ms with nonzero diffFlags animates.
            if (diffFlags > 0 && System.currentTimeMillis() - viewCreatedTime > 250L) {
                binding.content.applyConstraintTransition()
            }
        }
    }

    /**
     * Runs after super.onInputBound, and each of the five fields gets its own
     * EditTextClearComponent.
     */
    override fun onInputBound(binding: FragmentVerificationPersonalDataBinding) {
        super.onInputBound(binding)
        EditTextClearComponent(binding.lastNameEditText)
        EditTextClearComponent(binding.firstNameEditText)
        EditTextClearComponent(binding.patronymicEditText)
        EditTextClearComponent(binding.documentNumberEditText)
        EditTextClearComponent(binding.secretQuestionAnswerEditText)
    }

    /**
     * Returns null once the binding is gone, so callers must handle a missing scroll view.
     */
    override fun getScrollView(): NestedScrollView? {
        return binding?.detailsScrollView
    }

    /**
     * Patronymic has an empty rule list, so no check applies to it. The other four fields each
     * carry one rule built from its validation string.
     */
    override fun createInputModels(binding: FragmentVerificationPersonalDataBinding): List<InputUIModel> {
        return listOf(
                InputUIModel(
                        rules = listOf(inputRuleFor(R.string.validation_last_name_empty)),
                        inputWidget = InputWidgetImpl(binding.lastNameEditText),
                        enabled = true
                ),
                InputUIModel(
                        rules = listOf(inputRuleFor(R.string.validation_first_name_empty)),
                        inputWidget = InputWidgetImpl(binding.firstNameEditText),
                        enabled = true
                ),
                InputUIModel(
                        rules = emptyList(),
                        inputWidget = InputWidgetImpl(binding.patronymicEditText),
                        enabled = true
                ),
                InputUIModel(
                        rules = listOf(inputRuleFor(R.string.validation_document_number)),
                        inputWidget = InputWidgetImpl(binding.documentNumberEditText),
                        enabled = true
                ),
                InputUIModel(
                        rules = listOf(inputRuleFor(R.string.validation_answer_empty)),
                        inputWidget = InputWidgetImpl(binding.secretQuestionAnswerEditText),
                        enabled = true
                )
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVerificationPersonalDataBinding {
        return FragmentVerificationPersonalDataBinding.inflate(inflater, container, false)
    }

    /**
     * Returns the same instance each time, so the remove() in handleOnBackPressed detaches the
     * callback that was registered.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback {
        return onBackPressedCallback
    }
}
