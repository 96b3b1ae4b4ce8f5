/*
 * Models the two flow steps. Step1 carries only an optional captcha, and Step2 adds a password
 * string and the send-code response.
 */
package com.work.app.ui.changePasswordFlow.model

import com.work.app.captcha.Captcha
import com.work.app.model.SendCodeResponse

sealed class ChangePasswordStep {
    data class Step1(
        val captcha: Captcha?
    ): ChangePasswordStep()
    
    data class Step2(
        val captcha: Captcha?,
        val password: String,
        val response: SendCodeResponse
    ): ChangePasswordStep()
}
