/*
 * Passes captcha results to the phone verification fragment's view model: a solved captcha goes to
 * wannaHandleSuccessCaptcha, and a failure is turned into a message by the view model's error
 * handler and shown.
 */
package com.work.app.ui.verificationFlow.phone

import com.work.app.captcha.Captcha
import com.work.app.captcha.CaptchaException
import com.work.app.captcha.CaptchaService

class VerificationPhoneCaptchaCallback(
    private val fragment: VerificationPhoneFragment,
    private val type: Type,
) : CaptchaService.Callback {

    override fun onSuccess(captcha: Captcha) {
        fragment.phoneViewModel.wannaHandleSuccessCaptcha(captcha)
    }

    override fun onError(captchaException: CaptchaException) {
        val viewModel = fragment.phoneViewModel
        viewModel.showError(viewModel.errorMessageHandler.toErrorMessage(captchaException))
    }
}
