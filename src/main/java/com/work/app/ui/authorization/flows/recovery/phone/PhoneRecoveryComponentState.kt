/*
 * Immutable snapshot of the phone recovery screen: phone input with country data, birthday input
 * with its date dialog flag, and request status with the captcha and send-code response.
 */
package com.work.app.ui.authorization.flows.recovery.phone

import androidx.compose.foundation.text.input.TextFieldState
import com.work.app.captcha.Captcha
import com.work.app.model.CountryInfo
import com.work.app.model.MobileServiceType
import com.work.app.model.SendCodeResponse
import com.work.app.model.textWrapper.TextWrapper

/**
 * As a data class, updates are made with copy, and equality compares every property.
 */
data class PhoneRecoveryComponentState(
    val phoneState: TextFieldState,
    val phoneError: TextWrapper,
    val isPhoneFormatterEnabled: Boolean,
    val countryInfo: CountryInfo,
    val isCodeSelectionAvailable: Boolean,
    val isPhoneDialogVisible: Boolean,

    val isBirthdayTextFieldVisible: Boolean,
    val birthday: String,
    val birthdayError: TextWrapper,
    val isDateDialogVisible: Boolean,

    val isLoading: Boolean,
    val sendCodeFirstTime: Boolean,
    val captcha: Captcha?,
    val sendCodeResponse: SendCodeResponse?,
    val mobileServiceType: MobileServiceType?,
) {
    /**
     * This empty companion lets other code attach extension members to the type.
     */
    companion object
}
