/*
 * Keeps the state of the phone step of password recovery in one StateFlow and turns each user
 * action into a copy of that state. The constructor fills the phone field from the last stored
 * login and picks the country from that phone. It also starts a collector that rechecks the
 * country and the formatter flag on every edit of the phone text. The phone field is a Compose
 * TextFieldState held inside the state, so edits change it in place rather than through update.
 * Once onSubmitClicked shows the birthday field, onBackPressed checks the phone and the birthday
 * together and calls the birthday handler instead of the phone-only one.
 */
package com.work.app.ui.authorization.flows.recovery.phone

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.delete
import androidx.compose.runtime.snapshotFlow
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.olimp.app.R
import com.work.app.model.LoginKoinHelper
import com.work.app.model.Screen
import com.work.app.model.formatPhone
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.ResText
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.event.auth_new.RecoverPasswordStep1Event
import com.work.app.repository.PhoneInfoRepository
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.ui.authorization.flows.recovery.BirthdayPhoneSubmitHandler
import com.work.app.ui.authorization.flows.recovery.PhoneSubmitHandler
import com.work.app.ui.authorization.shared_components.phone_dialog.RealPhoneDialogComponent
import com.work.app.uiCoreCompose.decompose.BaseComponent
import com.work.app.util.PhoneHelper
import com.work.app.util.parseDate
import com.work.app.util.startOfDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Phone step of password recovery: validates the phone (and the birthday when it is required) and requests a code.
 */
class RealPhoneRecoveryComponent(
    componentContext: ComponentContext,
    lastLoginStorage: LastLoginStorageImpl,
    private val phoneInfoRepository: PhoneInfoRepository,
    private val onCodeSendRequest: PhoneSubmitHandler,
    private val onCodeSendRequestViaBirthday: BirthdayPhoneSubmitHandler,
) : BaseComponent(componentContext), PhoneRecoveryComponent {
    private val mutableState: MutableStateFlow<PhoneRecoveryComponentState>
    override val state: StateFlow<PhoneRecoveryComponentState>
    /**
     * This is null when the repository has no default country, and the init block assigns it only
     * once.
     */
    private val phoneDialogComponent: RealPhoneDialogComponent?
    override val phoneDialog: RealPhoneDialogComponent?
        get() = phoneDialogComponent
    val screen: Screen = Screen.RECOVERY_STEP_1

    /**
     * The formatter uses the device default locale and is built on first use, which is either
     * writing a picked date or parsing the birthday.
     */
    private val dateFormat by lazy {
        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    }

    init {
        val defaultCountry = phoneInfoRepository.defaultCountry
        val countrySelectionAvailable = phoneInfoRepository.hasDefaultCountry()
        val startPhone = lastLoginStorage.lastLogin?.phone
        // The stored phone is looked up with the default country as the starting point. If there
        // is no stored phone, or the lookup gives null, the default country is used.
        val countryInfo =
            startPhone?.let { phone -> phoneInfoRepository.findCountry(defaultCountry, phone) }
                ?: defaultCountry

        mutableState = MutableStateFlow(
            PhoneRecoveryComponentState(
                phoneState = TextFieldState(startPhone ?: ""),
                phoneError = EmptyTextWrapper,
                isPhoneFormatterEnabled = true,
                countryInfo = countryInfo,
                isCodeSelectionAvailable = countrySelectionAvailable,
                isPhoneDialogVisible = false,
                isBirthdayTextFieldVisible = false,
                birthday = "",
                birthdayError = EmptyTextWrapper,
                isDateDialogVisible = false,
                isLoading = false,
                sendCodeFirstTime = true,
                captcha = null,
                sendCodeResponse = null,
                mobileServiceType = null
            )
        )
        state = mutableState
        // The dialog child exists only when there is a default country, which is the same check
        // that sets isCodeSelectionAvailable.
        phoneDialogComponent = if (phoneInfoRepository.hasDefaultCountry()) {
            RealPhoneDialogComponent(
                componentContext = childContext("recovery_phone_dialog"),
                countriesList = phoneInfoRepository.allCountries,
                dismissComponent = ::togglePhoneDialog,
                selectPhoneCode = { value ->
                    val currentState = state.value
                    mutableState.update {
                        currentState.copy(countryInfo = value)
                    }
                    currentState.phoneState.edit {
                        // The whole phone text is replaced by the chosen country code, so any
                        // digits already typed are dropped when the country changes.
                        replace(0, this.length, value.countryCode)
                    }
                }
            )
        } else {
            null
        }
        scope.launch {
            // snapshotFlow emits on each change to the Compose text, including the country code
            // replacement made by the dialog callback.
            snapshotFlow { mutableState.value.phoneState.text }
                .collect { value ->
                    val cleanPhone = PhoneHelper.parsePhone(value.toString()).cleanPhone
                    // The country is detected again from the digits only, starting from the
                    // current country.
                    val countryInfo = phoneInfoRepository.findCountry(state.value.countryInfo, cleanPhone)
                    // Any edit clears the phone error. The formatter stays on only while every
                    // character is a digit, and empty text also passes the check, so the formatter
                    // is on then.
                    mutableState.update { old ->
                        old.copy(phoneError = EmptyTextWrapper, isPhoneFormatterEnabled = value.all { it.isDigit() },
                                 countryInfo = countryInfo)
                    }
                }
        }
    }

    override fun onSubmitClicked() {
        // After this, onBackPressed checks the birthday as well and sends through the birthday
        // handler. Nothing here sets the flag back to false.
        mutableState.update { oldState ->
            oldState.copy(isBirthdayTextFieldVisible = true)
        }
    }

    override fun onSendCodeClicked() {
        state.value.let { state ->
            val phoneState = state.phoneState
            val countryCode = state.countryInfo
            phoneState.edit {
                // This works out how many leading characters to keep. A code longer than 3
                // characters keeps one extra character, and an enabled formatter keeps one fewer.
                // For a 4-character code that gives 5, or 4 with the formatter on; for a
                // 2-character code it gives 2, or 1.
                var formatSymbolsCount = if (countryCode.countryCode.length > 3) {
                    countryCode.countryCode.length + 1
                } else {
                    countryCode.countryCode.length
                }
                if (state.isPhoneFormatterEnabled) {
                    formatSymbolsCount -= 1
                }
                try {
                    // Everything after the kept prefix is removed, which clears the typed number
                    // but leaves the code part.
                    delete(formatSymbolsCount, this.length)
                } catch (_: Throwable) {
                    // fails when the text is shorter than the country code prefix
                }
            }
        }
    }

    override fun onBirthdayDateSelected(value: Long?) {
        // A null value, such as a dismissed picker, leaves the state unchanged, including whether
        // the date dialog is shown.
        if (value != null) {
            // The value is taken as epoch milliseconds and written in the same "dd.MM.yyyy" form
            // that the birthday check parses.
            val date = dateFormat.format(value)
            // The dialog flag is flipped rather than set to false, so a pick made from an open
            // dialog closes it.
            mutableState.update { state ->
                state.copy(
                    birthday = date,
                    birthdayError = EmptyTextWrapper,
                    isDateDialogVisible = state.isDateDialogVisible.not()
                )
            }
        }
    }

    override fun onBirthdayChanged(newDate: String) {
        // Typed text is stored as it is, and its format is checked only in onBackPressed.
        mutableState.update { state ->
            state.copy(
                birthday = newDate,
                birthdayError = EmptyTextWrapper
            )
        }
    }

    override fun onBirthdayFieldClicked() {
        mutableState.update { state ->
            state.copy(
                isDateDialogVisible = state.isDateDialogVisible.not()
            )
        }
    }

    override fun onBackPressed() {
        // The report event is sent on every call, before any check runs.
        reportEvent(RecoverPasswordStep1Event)
        val currentState = state.value
        // The typed text is formatted with the current country and then reduced to digits. The
        // handlers receive both forms.
        val phone = formatPhone(currentState.countryInfo, currentState.phoneState.text.toString())
        val cleanPhone = PhoneHelper.parsePhone(phone).cleanPhone
        val isBirthdayVisible = state.value.isBirthdayTextFieldVisible
        // When the birthday field is hidden, only the phone is checked. An empty phone gives the
        // required-field text, and a phone the repository rejects for the region gives the
        // incorrect-number text.
        if (!isBirthdayVisible) {
            val phoneError: TextWrapper = when {
                cleanPhone.isEmpty() -> R.string.field_required.toTextWrapper()
                !phoneInfoRepository.isValidPhone(state.value.countryInfo.regionCode, cleanPhone) ->
                    R.string.incorrect_phone_number.toTextWrapper()
                else -> EmptyTextWrapper
            }
            mutableState.update { old ->
                old.copy(phoneError = phoneError)
            }
            if (!phoneError.isEmpty()) return
        }
        val isBirthdayRequired = state.value.isBirthdayTextFieldVisible
        val birthday = currentState.birthday
        // When the birthday field is shown, the phone is checked again in the same way, and both
        // errors are written together so that both fields can show their errors at once.
        if (isBirthdayRequired) {
            val phoneError: TextWrapper = when {
                cleanPhone.isEmpty() -> R.string.field_required.toTextWrapper()
                !phoneInfoRepository.isValidPhone(state.value.countryInfo.regionCode, cleanPhone) ->
                    R.string.incorrect_phone_number.toTextWrapper()
                else -> EmptyTextWrapper
            }
            val birthdayError: TextWrapper = when {
                birthday.isEmpty() -> R.string.field_required.toTextWrapper()
                // The format "dd.MM.yyyy" always gives 10 characters, so any other length is
                // rejected before parsing.
                birthday.length != 10 -> R.string.incorrect_date_of_birth.toTextWrapper()
                else -> {
                    // The length check above means only text of the right length reaches
                    // parseDate.
                    val birthdayDate = birthday.parseDate(dateFormat)
                    // The limit is the current time minus 18 years, passed through startOfDay. A
                    // birthday later than that, such as one 17 years back, gives the age_too_small
                    // text with 18 as its argument.
                    val maxBirthday = Calendar.getInstance().apply {
                        add(Calendar.YEAR, -18)
                    }.timeInMillis.startOfDay()
                    when {
                        birthdayDate > maxBirthday -> ResText(R.string.age_too_small, listOf(18))
                        birthdayDate > Date().time -> R.string.incorrect_date_of_birth.toTextWrapper()
                        else -> EmptyTextWrapper
                    }
                }
            }
            mutableState.update { old ->
                old.copy(phoneError = phoneError, birthdayError = birthdayError)
            }
            if (!phoneError.isEmpty() || !birthdayError.isEmpty()) return
        }

        // The send step uses the same visibility flag as the checks above. The phone handler gets
        // the clean and formatted phone, and the birthday handler also gets the birthday text.
        val isVisible = state.value.isBirthdayTextFieldVisible
        if (!isVisible) {
            onCodeSendRequest(cleanPhone, phone)
        } else {
            onCodeSendRequestViaBirthday(cleanPhone, phone, birthday)
        }
    }

    override fun setPhoneDialogVisible(value: Boolean) {
        // The value is written into isLoading, while dialog visibility is changed only by
        // togglePhoneDialog.
        mutableState.update { old ->
            old.copy(isLoading = value)
        }
    }

    /**
     * This method is also the dialog child's dismiss callback, so dismissing the dialog flips the
     * flag back.
     */
    override fun togglePhoneDialog() {
        mutableState.update { state ->
            state.copy(isPhoneDialogVisible = state.isPhoneDialogVisible.not())
        }
    }
}
