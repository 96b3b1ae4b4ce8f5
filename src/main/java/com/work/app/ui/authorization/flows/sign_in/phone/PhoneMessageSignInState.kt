/*
 * Holds the phone-code sign-in screen state: phone input with its error, formatter flag and
 * country, sheet and loading flags, and nullable captcha, code-response and service-type values.
 */
package com.work.app.ui.authorization.flows.sign_in.phone

import androidx.compose.foundation.text.input.TextFieldState
import com.work.app.captcha.Captcha
import com.work.app.model.CountryInfo
import com.work.app.model.MobileServiceType
import com.work.app.model.SendCodeResponse
import com.work.app.model.textWrapper.TextWrapper

data class PhoneMessageSignInState(
    val phoneState: TextFieldState,
    val phoneError: TextWrapper,
    val isPhoneFormatterEnabled: Boolean,
    val countryInfo: CountryInfo,
    val isCodeSelectionAvailable: Boolean,

    val isPhoneSheetEnabled: Boolean,
    val isLoading: Boolean,
    val sendCodeFirstTime: Boolean,
    val captcha: Captcha?,
    val sendCodeResponse: SendCodeResponse?,
    val mobileServiceType: MobileServiceType?
) {
    /**
     * Empty companion so extension members can be attached to PhoneMessageSignInState.Companion.
     */
    companion object
}
