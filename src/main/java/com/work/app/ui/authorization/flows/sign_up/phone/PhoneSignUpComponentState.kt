/*
 * Holds one snapshot of the phone sign-up screen: the editable phone text in a mutable
 * TextFieldState, its error text, the chosen country, and flags for loading, the country picker
 * and formatting.
 */
package com.work.app.ui.authorization.flows.sign_up.phone

import androidx.compose.foundation.text.input.TextFieldState
import com.work.app.model.CountryInfo
import com.work.app.model.textWrapper.TextWrapper

data class PhoneSignUpComponentState(
    val phoneState: TextFieldState,
    val phoneError: TextWrapper,
    val countryInfo: CountryInfo,
    val isBottomSheetEnabled: Boolean,
    val canToggleBottomSheet: Boolean,
    val isLoading: Boolean,
    val isPhoneFormatterEnabled: Boolean
) {
    companion object
}
