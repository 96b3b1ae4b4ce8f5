package com.work.app.ui.authorization.base

import com.work.app.captcha.Captcha
import com.work.app.model.SendCodeResponse

/**
 * is base data for verification screens
 *
 * this data is not reactive
 *
 * @property sendCodeResponse - last [SendCodeResponse]
 * @property formattedPhoneNumber - formatted phone number
 * @property sendCodeFirstTime - true, if this is first try to send code
 * @property sendCodeTimeOut - timer of cooldown for sending the code
 * @property canSendCode - is cooldown of send code end
 * @property targetPhone - original phone number
 * @property captcha - captcha keys
 * @property loginBy -  destination user phone/email
 */
data class BaseVerificationComponentState(
    val sendCodeResponse: SendCodeResponse?,
    val formattedPhoneNumber: String,
    val sendCodeFirstTime: Boolean,
    val sendCodeTimeOut: String,
    val canSendCode: Boolean,
    val targetPhone: String,
    val captcha: Captcha?,
    val loginBy: String
) {

    /**
     * An empty companion object still allows extension members on
     * BaseVerificationComponentState.Companion, so defaults or factories can live outside this
     * class.
     */
    companion object
}
