/*
 * Runs the email verification form, which has an email field with change and clear buttons, a code
 * field with a repeat button, countdown and progress bar, and a continue button. Input models with
 * their validation rules are built per field and reach the view model as its Koin parameter. Each
 * state change from the view model becomes a VerificationEmailModel that is applied view by view,
 * with layout changes animated once a view's visibility flips. The keyboard done action on either
 * field and the continue button all end in the view model's onContinueClicked.
 */
package com.work.app.ui.verificationFlow.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.olimp.app.R
import com.work.app.databinding.FragmentVerificationEmailBinding
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.navCmd.FinishNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.resolveFragmentString
import com.work.app.ui.common.ToolbarActivityModel
import com.work.app.ui.common.component.EditTextClearComponent
import com.work.app.uiCore.BaseInputFragment
import com.work.app.uiCore.BaseInputViewModel
import com.work.app.uiCore.input.InputRule
import com.work.app.uiCore.input.InputUIModel
import com.work.app.uiCore.input.InputWidgetImpl
import com.work.app.uiCore.input.inputRuleFor
import com.work.app.uiCore.widget.EditTextWrapper
import com.work.app.util.applyConstraintTransition
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setOnEditorDoneAction
import com.work.app.util.setTextIfChanged
import com.work.app.util.setToolbarModel
import com.work.app.util.setVisibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import validation.EmailValidator

/**
 * The binding is nullable here, so the helpers below act only when it is non-null.
 */
class VerificationEmailFragment : BaseInputFragment<VerificationEmailViewState, FragmentVerificationEmailBinding>() {

    override fun getScreen(): Screen = OtherScreens.VERIFICATION_EMAIL

    /**
     * Created in onInputBound and null until then, so onInputStateChanged skips clear-button
     * updates for any state that arrives earlier.
     */
    private var emailClearComponent: EditTextClearComponent? = null

    private val email by lazy { arguments?.getString("email") }

    private val isEmailChange by lazy { arguments?.getBoolean("is_email_change") ?: false }

    /**
     * The bound input models go to the view model, which reads them as its first Koin parameter.
     */
    val viewModel: VerificationEmailViewModel by viewModel { parametersOf(inputModelIds) }

    /**
     * Enabled from the start and handed to the base class through getBackPressedCallback.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Finishes through FinishNavCmd, then unregisters itself so a later back press goes to
            // the next handler instead of running this again.
            FinishNavCmd().execute(activity)
            remove()
        }
    }

    override fun onBindingCreated(binding: FragmentVerificationEmailBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        setToolbarModel(
            ToolbarActivityModel(
                titleTW = R.string.verify_email.toTextWrapper(),
                rightAction = ToolbarActivityModel.RightAction.Nothing
            )
        )

        val emailEdit: EditTextWrapper = binding.emailEditText
        // The done key on the email keyboard sends the same continue event as the button.
        emailEdit.internalEditText.setOnEditorDoneAction {
            requestCode()
        }
        // Looked up once so the layout listener below can read its visibility and width.
        val clearButton = emailEdit.requireViewById<View>(R.id.clear_button_image_view)

        val changeButton = emailEdit.requireViewById<View>(R.id.change_button)
        changeButton.setDebouncedClickListener {
            viewModel.changeEmail()
        }

        // keep the change button next to the clear button when it is shown
        emailEdit.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            changeButton.translationX = if (clearButton.isVisible) -clearButton.width.toFloat() else 0f
        }

        val codeEdit: EditTextWrapper = binding.emailCodeEditText
        // The done key on the code keyboard also triggers checkCode, matching the continue button.
        codeEdit.internalEditText.setOnEditorDoneAction {
            checkCode()
        }

        binding.continueButton.setDebouncedClickListener {
            checkCode()
        }

        codeEdit.findViewById<View>(R.id.repeat_button).setDebouncedClickListener(AlreadyBoundCallback(this))
        emailEdit.internalEditText.setAutofillHints(
            View.AUTOFILL_HINT_EMAIL_ADDRESS
        )
    }

    override fun onInputBound(binding: FragmentVerificationEmailBinding) {
        super.onInputBound(binding)
        // Wraps the email field only after the base class has bound the inputs.
        emailClearComponent = EditTextClearComponent(binding.emailEditText)
    }

    override fun onInputStateChanged(
        binding: FragmentVerificationEmailBinding,
        viewState: VerificationEmailViewState,
        viewCount: Int
    ) {
        // All view flags come from one model built from the state, so every control below is set
        // again on each call.
        val model = viewState.buildModel()
        val emailEdit = binding.emailEditText
        val changeButton = emailEdit.findViewById<View>(R.id.change_button)

        val codeEdit = binding.emailCodeEditText
        val repeatButton = codeEdit.findViewById<View>(R.id.repeat_button)
        val progressBar = codeEdit.findViewById<View>(R.id.progress_bar)
        val countDown = codeEdit.findViewById<TextView>(R.id.countdown_text_view)

        countDown.setTextIfChanged(model.countdownText)
        // The enabled flag is set before the refresh so the clear button is redrawn for the
        // current text under the new flag.
        emailClearComponent?.let {
            it.enabled = model.isClearEmailAvailable
            it.updateClearButton(it.editText.text)
        }
        emailEdit.setEnabledIfChanged(model.isEmailEnabled)

        codeEdit.setEnabledIfChanged(model.isEmailCodeEnabled)

        // Counts views whose visibility changed, starting from the count the base class passes in.
        var newViewCount = viewCount

        // The code field adds one to the count when setVisibleOrGone returns true.
        if (codeEdit.setVisibleOrGone(model.isEmailCodeVisible)) {
            newViewCount++
        }

        binding.continueButton.applyModel(model.continueButtonModel, true)

        changeButton.setVisibleOrGone(model.isChangeButtonVisible)
        changeButton.setEnabledIfChanged(model.isChangeButtonEnabled)

        repeatButton.setVisibleOrGone(model.isRepeatButtonVisible)
        repeatButton.setEnabledIfChanged(model.isRepeatButtonEnabled)

        countDown.setVisibleOrGone(model.isCountdownTextVisible)

        progressBar.setVisibleOrGone(model.isRepeatProgressVisible)

        // Animates only when some visibility changed and more than 250 ms have passed since view
        // creation; e.g. the code field shown at 1000 ms animates, while the same change at 100 ms
        // is applied without animation.
        if (newViewCount > 0) {
            if (System.currentTimeMillis() - viewCreatedTime > 250L) {
                binding.content.applyConstraintTransition()
            }
        }
    }

    /**
     * Two inputs, in order: the email, with an empty rule and an EmailValidator rule, then the
     * email code, with only an empty rule; both start enabled.
     */
    override fun createInputModels(binding: FragmentVerificationEmailBinding): List<InputUIModel> =
        listOf(
            InputUIModel(
                rules = listOf(
                    inputRuleFor(R.string.validation_email_is_empty),
                    InputRule(resolveFragmentString(R.string.validation_email_is_not_correct), EmailValidator())
                ),
                inputWidget = InputWidgetImpl(binding.emailEditText),
                enabled = true
            ),
            InputUIModel(
                rules = listOf(
                    inputRuleFor(R.string.validation_code_from_email_is_empty)
                ),
                inputWidget = InputWidgetImpl(binding.emailCodeEditText),
                enabled = true
            )
        )

    override fun getInputViewModel(): BaseInputViewModel<VerificationEmailViewState> = viewModel

    /**
     * Returns null once the binding is gone.
     */
    override fun getScrollView(): NestedScrollView? = binding?.formScrollView

    /**
     * Runs only while a binding exists and, like checkCode, leaves the handling to the view
     * model's onContinueClicked.
     */
    private fun requestCode() {
        binding?.let {
            viewModel.onContinueClicked()
        }
    }

    /**
     * Same guard and same view model call as requestCode.
     */
    private fun checkCode() {
        binding?.let {
            viewModel.onContinueClicked()
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback

    /**
     * attachToParent is false because the fragment framework adds the returned root view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVerificationEmailBinding =
        FragmentVerificationEmailBinding.inflate(inflater, container, false)
}
