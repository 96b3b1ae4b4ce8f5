/*
 * Runs the phone verification screen: the user enters a phone number, then an SMS code, and
 * submits both through the view model. User actions on the fields and buttons are forwarded to
 * VerificationPhoneViewModel. Each input state change is rebuilt into a VerificationPhoneModel,
 * which is then applied to the views. The phone and SMS code input models created here are the
 * inputs the view model is built with. Each type event from the view model registers a captcha
 * callback, which reports results back to the same view model.
 */
package com.work.app.ui.verificationFlow.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView

import com.olimp.app.R
import com.work.app.databinding.FragmentVerificationPhoneBinding
import com.work.app.model.CKoinHelper
import com.work.app.ui.common.CaptchaServiceProvider
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.navCmd.FinishNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.ToolbarActivityModel
import com.work.app.uiCore.BaseInputFragment
import com.work.app.uiCore.BaseInputViewModel
import com.work.app.uiCore.input.InputUIModel
import com.work.app.uiCore.input.InputUIModelPhoneNew
import com.work.app.uiCore.input.InputWidgetImpl
import com.work.app.uiCore.input.inputRuleFor
import com.work.app.util.applyConstraintTransition
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setOnEditorDoneAction
import com.work.app.util.setTextIfChanged
import com.work.app.util.setToolbarModel
import com.work.app.util.setVisibleOrGone

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VerificationPhoneFragment : BaseInputFragment<VerificationPhoneViewState, FragmentVerificationPhoneBinding>() {

    /**
     * The bound input models go to the view model as its Koin parameter, so its state drives the
     * fields created in onBindingCreated.
     */
    val phoneViewModel: VerificationPhoneViewModel by viewModel { parametersOf(inputModelIds) }

    override fun getInputViewModel(): BaseInputViewModel<VerificationPhoneViewState>
        = phoneViewModel

    override fun getScreen(): Screen
        = OtherScreens.VERIFICATION_PHONE

    /**
     * Enabled from creation. A back press finishes through FinishNavCmd, then the callback removes
     * itself so later back presses are no longer intercepted.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            FinishNavCmd().execute(activity)
            remove()
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVerificationPhoneBinding {
        return FragmentVerificationPhoneBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        super.onViewReady()

        // Each emitted type creates a fresh captcha service and registers a new callback carrying
        // that type. If createCaptchaService returns null, the safe call skips registration, and
        // no captcha result reaches the view model.
        phoneViewModel.liveTypeEvent.observe(viewLifecycleOwner) { type ->
            CaptchaServiceProvider.createCaptchaService(context)?.register(VerificationPhoneCaptchaCallback(this, type))
        }
    }

    override fun onBindingCreated(binding: FragmentVerificationPhoneBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        setToolbarModel(
            ToolbarActivityModel(
                R.string.verify_phone.toTextWrapper(),
                rightAction = ToolbarActivityModel.RightAction.Nothing,
            )
        )

        binding.smsProblemsButton.setDebouncedClickListener { phoneViewModel.onSmsProblemsClick() }

        // The keyboard Done action on either field and the continue button all call wannaContinue,
        // so every submit takes the same path.
        binding.phoneEditText.editText.setOnEditorDoneAction { phoneViewModel.wannaContinue() }
        binding.smsCodeEditText.internalEditText.setOnEditorDoneAction { phoneViewModel.wannaContinue() }

        binding.continueButton.setDebouncedClickListener { phoneViewModel.wannaContinue() }

        binding.phoneEditText.selectCountryAction = { phoneViewModel.onSelectCountryClick() }

        // The change and repeat buttons sit inside the compound input widgets, so they are looked
        // up by id rather than taken from the binding.
        binding.phoneEditText.findViewById<View>(R.id.change_button)
            .setDebouncedClickListener { phoneViewModel.onChangePhoneClick() }
        binding.smsCodeEditText.findViewById<View>(R.id.repeat_button)
            .setDebouncedClickListener { phoneViewModel.onRepeatCodeClick() }
    }

    override fun onInputStateChanged(
        binding: FragmentVerificationPhoneBinding,
        viewState: VerificationPhoneViewState,
        changedCount: Int
    ) {
        // The whole display model is rebuilt from the state on every change, and the setters below
        // only touch views whose value differs.
        val model = viewState.buildModel()

        with(binding) {
            val changeButton = phoneEditText.findViewById<View>(R.id.change_button)
            val repeatButton = smsCodeEditText.findViewById<View>(R.id.repeat_button)
            val progressBar = smsCodeEditText.findViewById<View>(R.id.progress_bar)
            val countdownTextView = smsCodeEditText.findViewById<TextView>(R.id.countdown_text_view)

            countdownTextView.setTextIfChanged(model.countdownText)

            phoneEditText.setIsClearAvailable(model.isClearPhoneAvailable)

            phoneEditText.setEnabledIfChanged(model.isPhoneEnabled)
            smsCodeEditText.setEnabledIfChanged(model.isSmsCodeEnabled)

            // The count starts from the base class's changedCount and adds one for each of the two
            // SMS-related views whose visibility flips. For example, with changedCount 0 and the
            // SMS field first appearing, both setVisibleOrGone calls report a change, changes
            // becomes 2, and the transition runs if more than 250 ms have passed.
            var changes = changedCount
            if (smsCodeEditText.setVisibleOrGone(model.isSmsCodeVisible)) changes++
            if (smsProblemsButton.setVisibleOrGone(model.isSmsCodeVisible)) changes++
            continueButton.applyModel(model.continueButtonModel, animated = true)

            // These button, countdown and progress visibility toggles are not added to changes, so
            // on their own they never start the constraint transition.
            changeButton.setVisibleOrGone(model.isChangeButtonVisible)
            changeButton.setEnabledIfChanged(model.isChangeButtonEnabled)

            repeatButton.setVisibleOrGone(model.isRepeatButtonVisible)
            repeatButton.setEnabledIfChanged(model.isRepeatButtonEnabled)
            countdownTextView.setVisibleOrGone(model.isCountdownTextVisible)
            progressBar.setVisibleOrGone(model.isRepeatProgressVisible)

            // Animate visibility changes, but not right after the view was created
            if (changes > 0 && System.currentTimeMillis() - viewCreatedTime > 250L) {
                content.applyConstraintTransition()
            }
        }
    }

    /**
     * Returns the phone model first and the SMS code model second. The SMS code model's only rule
     * reports validation_sms_code_is_empty.
     */
    override fun createInputModels(binding: FragmentVerificationPhoneBinding): List<InputUIModel> {
        val phoneModel = InputUIModelPhoneNew(
            phoneInfoRepository = CKoinHelper.verificationPhoneHelper,
            phoneEditWrapper = binding.phoneEditText,
        )
        val smsCodeModel = InputUIModel(
            listOf(inputRuleFor(R.string.validation_sms_code_is_empty)),
            InputWidgetImpl(binding.smsCodeEditText),
            true,
        )
        return listOf(phoneModel, smsCodeModel)
    }

    /**
     * Null once the binding has been released.
     */
    override fun getScrollView(): NestedScrollView? = binding?.scrollView
}
