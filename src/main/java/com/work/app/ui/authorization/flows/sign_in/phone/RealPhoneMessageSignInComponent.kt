/*
 * Drives the phone-number step of message sign-in. It builds an initial state from the passed
 * phone or the last stored login, and it keeps the country and formatter flags in step with the
 * text field. It then validates the number before handing it to onCodeSendRequest. All UI state
 * lives in one MutableStateFlow exposed read-only as state, and the TextFieldState inside it is
 * edited in place rather than replaced. An optional country-picker child reports selections
 * through updateCountryInfo and closes through togglePhoneDialog. Text observation starts in init,
 * and autoSend then calls onSendCodeClick at once.
 */
package com.work.app.ui.authorization.flows.sign_in.phone

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.delete
import androidx.compose.runtime.snapshotFlow

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.olimp.app.R
import com.work.app.model.AuthBundle
import com.work.app.model.CountryInfo
import com.work.app.model.LoginKoinHelper
import com.work.app.model.RegistrationBundle
import com.work.app.model.Screen
import com.work.app.model.formatPhone
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.event.auth_new.ClickLoginStep3Event
import com.work.app.report.event.auth_new.PhoneFilledEvent
import com.work.app.repository.impl.AuthPhoneInfoRepositoryImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.ui.authorization.navigation.OpenSignUp
import com.work.app.ui.authorization.shared_components.phone_dialog.RealPhoneDialogComponent
import com.work.app.uiCoreCompose.decompose.BaseComponent
import com.work.app.util.PhoneHelper

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class RealPhoneMessageSignInComponent(
    phone: String,
    autoSend: Boolean,
    componentContext: ComponentContext,
    lastLoginStorage: LastLoginStorageImpl,
    val authBundle: AuthBundle,
    private val phoneInfoRepository: AuthPhoneInfoRepositoryImpl,
    private val onCodeSendRequest: (phone: String, uiPhone: String) -> Unit,
    private val onCredentialsSignIn: (String) -> Unit
) : BaseComponent(componentContext), PhoneMessageSignInComponent {

    private val mutableState: MutableStateFlow<PhoneMessageSignInState>
    override val state: StateFlow<PhoneMessageSignInState>
    val screen: Screen = Screen.LOGIN_VIA_MESSAGE_STEP_1

    override val phoneDialog: RealPhoneDialogComponent?

    init {
        val defaultCountry = phoneInfoRepository.defaultCountry
        val isDefaultCountry = phoneInfoRepository.hasDefaultCountry()
        // An empty phone argument falls back to the last stored login's phone, which may be null;
        // then the field starts empty and countryInfo stays defaultCountry.
        val phoneNumber = phone.takeIf { it.isNotEmpty() } ?: lastLoginStorage.lastLogin
            ?.phone

        // countryInfo is looked up from the starting number with defaultCountry as the base, using
        // the repository from LoginKoinHelper rather than phoneInfoRepository.
        val initialState = PhoneMessageSignInState(
            phoneState = TextFieldState(phoneNumber.orEmpty()),
            phoneError = EmptyTextWrapper,
            isPhoneFormatterEnabled = true,
            countryInfo = phoneNumber
                ?.run { LoginKoinHelper.getAuthPhoneInfoRepository().findCountry(defaultCountry, this) }
                ?: defaultCountry,
            isCodeSelectionAvailable = isDefaultCountry,
            isPhoneSheetEnabled = false,
            isLoading = false,
            sendCodeFirstTime = true,
            captcha = null,
            sendCodeResponse = null,
            mobileServiceType = null
        )
        mutableState = MutableStateFlow(initialState)
        // state and mutableState are the same object, so a read of state.value sees each update at
        // once.
        state = mutableState

        // The picker is built only when a default country exists; otherwise phoneDialog is null,
        // and isCodeSelectionAvailable is false too.
        phoneDialog = if (phoneInfoRepository.hasDefaultCountry()) {

            val ctx = childContext("message_sign_in_phone_sheet")

            RealPhoneDialogComponent(
                componentContext = ctx,
                countriesList = phoneInfoRepository.allCountries,
                dismissComponent = ::togglePhoneDialog,
                selectPhoneCode = ::updateCountryInfo
            )
        } else {
            null
        }

        // Starts collection before the optional auto-send; onSendCodeClick reads state.value
        // directly and does not wait for the collector.
        observePhoneState()

        if (autoSend) {
            onSendCodeClick()
        }
    }

    private fun observePhoneState() {
        scope.launch {
            // Emits again on every text change, including edits made by updateCountryInfo and
            // clearPhone.
            snapshotFlow { state.value.phoneState.text }
                .collect { text ->
                    val phone = PhoneHelper.parsePhone(text.toString()).cleanPhone
                    val newCountryInfo = phoneInfoRepository.findCountry(state.value.countryInfo, phone)
                    // The validity check runs in its own child coroutine, so the state update
                    // below does not wait for it.
                    launch {
                        if (phoneInfoRepository.isValidPhone(newCountryInfo.regionCode, phone)) {
                            reportEvent(PhoneFilledEvent(Screen.AUTHORIZATION))
                        }
                    }
                    // Each text change clears the error. The formatter stays on only while the raw
                    // text is all digits: "7912" keeps it on, while "+7 912" turns it off.
                    mutableState.update {
                        it.copy(
                            phoneError = EmptyTextWrapper,
                            isPhoneFormatterEnabled = text.toString().all { char -> char.isDigit() },
                            countryInfo = newCountryInfo
                        )
                    }
                }
        }
    }

    private fun updateCountryInfo(countryInfo: CountryInfo) {
        val tmpState = state.value
        mutableState.update { tmpState.copy(countryInfo = countryInfo) }
        // Replacing the whole text with the country code triggers the observer, which derives
        // countryInfo again from that code.
        tmpState.phoneState.edit {
            replace(0, this.length, countryInfo.countryCode)
        }
    }

    override fun clearPhone() {
        val tmpState = state.value
        val phoneState = tmpState.phoneState
        val countryInfo = tmpState.countryInfo

        phoneState.edit {
            // Codes longer than three characters get one extra position: "+1" gives 2 and "+380"
            // gives 5. With the formatter on, startIndex is one less, giving 1 and 4.
            val activeCodeSize =
                if (countryInfo.countryCode.length > 3) countryInfo.countryCode.length + 1 else countryInfo.countryCode.length
            val startIndex =
                if (tmpState.isPhoneFormatterEnabled) activeCodeSize - 1 else activeCodeSize

            // Removes everything typed after the country code
            runCatching {
                // runCatching swallows a failing delete, such as when the text is shorter than
                // startIndex; the field then stays as it was.
                delete(startIndex, this.length)
            }
        }
    }

    /**
     * This reads isLoading, the same flag that afterSendFinished writes.
     */
    override fun isSendingCode() = state.value.isLoading

    override fun onSendCodeClick() {
        val tmpState = state.value

        reportEvent(
            ClickLoginStep3Event(
                state.value.phoneState.text
                    .isEmpty(), type = ClickLoginStep3Event.Type.CONTINUE
            )
        )

        // The cleaned number is validated and sent, while the formatted phone goes to the callback
        // as its UI form.
        val phone = formatPhone(tmpState.countryInfo, tmpState.phoneState.text.toString())
        val tmpPhone = PhoneHelper.parsePhone(phone).cleanPhone

        // There are three outcomes: an empty number sets the required error, a number valid for
        // the current region calls the callback, and anything else sets the incorrect-number
        // error. isLoading is not touched here.
        if (tmpPhone.isEmpty()) {
            mutableState.update { it.copy(phoneError = R.string.field_required.toTextWrapper()) }
        } else if (phoneInfoRepository.isValidPhone(state.value.countryInfo.regionCode, tmpPhone)) {
            onCodeSendRequest.invoke(tmpPhone, phone)
        } else {
            mutableState.update {
                it.copy(
                    phoneError = R.string.incorrect_phone_number.toTextWrapper()
                )
            }
        }
    }

    /**
     * The value is stored as isLoading, which isSendingCode reads back.
     */
    override fun afterSendFinished(isEnable: Boolean) {
        mutableState.update { it.copy(isLoading = isEnable) }
    }

    override fun openSignUp() {
        navigate(OpenSignUp(authBundle, RegistrationBundle.empty))
    }

    override fun openCredentialsSignIn() {
        reportEvent(
            ClickLoginStep3Event(
                state.value.phoneState.text
                    .isEmpty(), type = ClickLoginStep3Event.Type.PASSWORD
            )
        )
        // Passes the raw field text, neither formatted nor cleaned.
        onCredentialsSignIn.invoke(state.value.phoneState.text.toString())
    }

    override fun togglePhoneDialog() {
        // Also serves as the picker's dismiss callback, so each dismissal flips the flag.
        mutableState.update { it.copy(isPhoneSheetEnabled = !it.isPhoneSheetEnabled) }
    }
}
