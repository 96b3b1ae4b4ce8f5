/*
 * Runs the credentials sign-in screen, where the user signs in with a phone number or a login plus
 * a password, and keeps every screen value in one state flow. The flow is seeded from the last
 * stored login, the saved password and the repository's default country. Two snapshotFlow watchers
 * follow the phone and password text fields: they clear field errors and work out the country
 * again on each edit. onSignIn first runs verify, which writes all field errors. Only if verify
 * passes does it call the login repository, store the save-password choice and navigate away, and
 * isLoading blocks a second request while one is running. The optional phone dialog child calls
 * back into togglePhoneSheet and updatePhoneCode.
 */
package com.work.app.ui.authorization.flows.sign_in.credentials

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.delete
import androidx.compose.runtime.snapshotFlow
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.olimp.app.R
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.model.AuthAttempt
import com.work.app.model.AuthBundle
import com.work.app.model.AuthCredential
import com.work.app.model.CountryInfo
import com.work.app.model.KoinHelper
import com.work.app.model.LoginBy
import com.work.app.model.LoginKoinHelper
import com.work.app.model.LoginMethod
import com.work.app.model.PostLoginParams
import com.work.app.model.RegistrationBundle
import com.work.app.model.Screen
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.AuthErrorHandler
import com.work.app.report.event.auth_new.ClickLoginStep2Event
import com.work.app.report.event.auth_new.PhoneFilledEvent
import com.work.app.report.event.auth_new.RecoverPasswordClick
import com.work.app.report.event.unauthorized.ClickRegistrationEvent
import com.work.app.report.event.unauthorized.ClickUnauthorizedType
import com.work.app.repository.impl.AuthPhoneInfoRepositoryImpl
import com.work.app.repository.impl.LoginRepositoryImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.storage.impl.LoginStorageImpl
import com.work.app.ui.authorization.navigation.ExitAuthorization
import com.work.app.ui.authorization.navigation.OpenRecovery
import com.work.app.ui.authorization.navigation.OpenSignUp
import com.work.app.ui.authorization.shared_components.phone_dialog.RealPhoneDialogComponent
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.app.uiCoreCompose.decompose.BaseComponent
import com.work.app.util.PhoneHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RealCredentialsSignInComponent(
    phone: String,
    context: ComponentContext,
    private val authBundle: AuthBundle,
    private val phoneInfoRepository: AuthPhoneInfoRepositoryImpl,
    private val loginStorage: LoginStorageImpl,
    private val loginRepository: LoginRepositoryImpl,
    private val lastLoginStorage: LastLoginStorageImpl,
    private val authErrorHandler: AuthErrorHandler?,
    private val errorMessageHandler: LoginErrorMessageHandler,
    private val openMessageSignIn: (String) -> Unit,
) : BaseComponent(context), CredentialsSignInComponent {

    /**
     * The initial state is built once, at construction. The password field is filled from the
     * stored preference, or left empty when there is none, and the country sheet can only be
     * toggled when the repository reports a default country.
     */
    private val mutableState = MutableStateFlow(
        run {
            val defaultCountryInfo = phoneInfoRepository.defaultCountry
            val hasSheetCountryCode = phoneInfoRepository.hasDefaultCountry()
            // Without a passed phone the last used one is restored
            val phoneNumber = phone.ifEmpty { lastLoginStorage.lastLogin?.phone }
            // When there is neither a passed phone nor a last-login phone, phoneNumber is null, so
            // the default country is used and the phone field starts empty.
            val countryInfo = phoneNumber?.let {
                LoginKoinHelper.getAuthPhoneInfoRepository().findCountry(defaultCountryInfo, it)
            } ?: defaultCountryInfo
            CredentialsSignInState(
                signInType = SignInType.PhoneType,
                phoneTextState = TextFieldState(phoneNumber.orEmpty()),
                phoneError = EmptyTextWrapper,
                isPhoneFormatterEnabled = true,
                countryInfo = countryInfo,
                canToggleCountrySheet = hasSheetCountryCode,
                login = lastLoginStorage.lastLogin?.login.orEmpty(),
                loginError = EmptyTextWrapper,
                passwordState = TextFieldState(
                    lastLoginStorage.passwordPreferences?.getString("LoginStorage_ll_password", null).orEmpty()
                ),
                isPasswordVisible = false,
                passwordError = EmptyTextWrapper,
                needSavePassword = lastLoginStorage.isPasswordSaveEnabled(),
                isPhoneSheetEnabled = false,
                isLoading = false,
                isErrorSheetEnabled = false,
            )
        }
    )

    override val state: StateFlow<CredentialsSignInState> = mutableState

    /**
     * The dialog uses the same hasDefaultCountry check as canToggleCountrySheet, so phoneDialog is
     * null exactly when the sheet cannot be toggled.
     */
    private val phoneDialogComponent: RealPhoneDialogComponent? = if (phoneInfoRepository.hasDefaultCountry())
        RealPhoneDialogComponent(
            childContext("credentials_sign_in_phone_sheet"),
            phoneInfoRepository.allCountries,
            ::togglePhoneSheet,
            ::updatePhoneCode
        ) else null

    /**
     * This screen value is attached to the PhoneFilledEvent and ClickRegistrationEvent reports.
     */
    val screen: Screen = Screen.LOGIN_VIA_PASSWORD

    init {
        // snapshotFlow also emits the current text when collection starts, so this block runs once
        // at startup before any edit. On each emission the country is found again, with the
        // current country as the fallback.
        scope.launch {
            snapshotFlow { state.value.phoneTextState.text }
                .collect { message ->
                    val phone = PhoneHelper.parsePhone(message.toString()).cleanPhone
                    val country = phoneInfoRepository.findCountry(
                        fallback = state.value.countryInfo,
                        cleanPhone = phone
                    )
                    // The event is reported on every emission whose number is valid for the
                    // detected region, so it can fire more than once while the user keeps editing
                    // a valid number.
                    launch {
                        if (phoneInfoRepository.isValidPhone(
                                regionCode = country.regionCode,
                                cleanPhone = phone
                            )
                        )
                            reportEvent(PhoneFilledEvent(screen = screen))
                    }
                    // The formatter is turned off as soon as the raw text holds any non-digit,
                    // such as a space or a sign. Empty text passes all() and keeps it on.
                    val hasDigitsOnly = message.toString().all(Char::isDigit)
                    mutableState.update {
                        it.copy(
                            phoneError = EmptyTextWrapper,
                            isPhoneFormatterEnabled = hasDigitsOnly,
                            countryInfo = country
                        )
                    }
                }
        }
        // Any change to the password text, including the first emission, clears the password
        // error.
        scope.launch {
            snapshotFlow { state.value.passwordState.text }
                .collect {
                    mutableState.update { it.copy(passwordError = EmptyTextWrapper) }
                }
        }
    }

    override val phoneDialog: RealPhoneDialogComponent? get() = phoneDialogComponent

    override fun setNeedSavePassword(value: Boolean) {
        mutableState.update { it.copy(needSavePassword = value) }
    }

    override fun onPasswordRecovery() {
        reportEvent(RecoverPasswordClick)
        navigate(OpenRecovery(authBundle))
    }

    override fun updateLogin(value: String) {
        mutableState.update { it.copy(login = value, loginError = EmptyTextWrapper) }
    }

    /**
     * The formatter flag follows the new type at once. For the phone type it is set again from the
     * digit check after the next phone edit.
     */
    override fun toggleLoginType() {
        mutableState.update {
            val type = it.signInType.toggle()
            it.copy(
                signInType = type,
                isPhoneFormatterEnabled = type == SignInType.PhoneType
            )
        }
    }

    /**
     * The click event is reported before the loading check, so taps made while a request is
     * running are still reported.
     */
    override fun onSignIn() {
        val clickType = when (state.value.signInType) {
            SignInType.LoginType -> ClickLoginStep2Event.Type.LOGIN_PASSWORD
            SignInType.PhoneType -> ClickLoginStep2Event.Type.PHONE_PASSWORD
        }
        reportEvent(
            ClickLoginStep2Event(
                phoneEmpty = state.value.phoneTextState.text.isEmpty(),
                passwordEmpty = state.value.passwordState.text.isEmpty(),
                clickType = clickType,
            )
        )
        scope.launch {
            // This snapshot is used for the rest of the coroutine. needSavePassword, the type and
            // the field values are therefore the ones at tap time, even if the user changes them
            // during the request.
            val state = state.value
            if (state.isLoading) return@launch
            val phone = state.phoneTextState.text.toString()
                .let { PhoneHelper.parsePhone(it) }.cleanPhone
            // verify writes all three field errors into the state and returns true only when none
            // of them is set.
            if (verify(
                    type = state.signInType,
                    phone = phone,
                    login = state.login,
                    password = state.passwordState.text,
                )
            ) {
                mutableState.update { it.copy(isLoading = true) }
                val loginMethod = LoginMethod.WITH_CREDENTIAL
                val loginBy = when (state.signInType) {
                    is SignInType.LoginType -> LoginBy.LOGIN_AND_PASSWORD
                    is SignInType.PhoneType -> LoginBy.PHONE_AND_PASSWORD
                }
                // For the phone type, the credential is built from the cleaned phone, which is
                // parsed again here.
                val credential = when (state.signInType) {
                    is SignInType.LoginType -> AuthCredential.LOGIN(state.login)
                    is SignInType.PhoneType -> AuthCredential.PHONE(
                        PhoneHelper.parsePhone(input = phone)
                    )
                }
                val password = state.passwordState.text.toString()
                // runCatching also catches a CancellationException thrown during the delay or the
                // request, so cancellation ends up in onFailure.
                runCatching {
                    delay(300L)
                    loginRepository.login(
                        token = password,
                        authBundle = authBundle,
                        credential = credential,
                        postLoginParams = PostLoginParams(
                            loginBy,
                            true,
                            true,
                        ),
                    )
                }.onSuccess {
                    // On success the loading flag is cleared and the login method stored. The
                    // save-password flag is then written to preferences before the password
                    // itself, and only then does navigation leave authorization.
                    mutableState.update { it.copy(isLoading = false) }
                    loginStorage.setLoginMethod(loginMethod)
                    val editor = lastLoginStorage.preferences.edit()
                    editor.putBoolean("LoginStorage_ll_password_save_enabled", state.needSavePassword)
                    editor.apply()
                    // With saving off the stored password becomes empty, so the next screen opens
                    // with an empty password field.
                    lastLoginStorage.setLastLoginPassword(
                        if (state.needSavePassword) password else "")
                    navigate(ExitAuthorization)
                }.onFailure { throwable ->
                    // A cancellation is only reported when it wraps another error
                    val e = when (throwable) {
                        is CancellationException -> {
                            // Unwrapping means the wrapped error, not the cancellation, is turned
                            // into the message. With no cause the elvis below ends the coroutine
                            // here.
                            throwable.cause
                        }

                        else -> throwable
                    } ?: return@launch
                    // When a handler is present and reports that reauthentication is needed, the
                    // screen exits authorization without showing an error.
                    mutableState.update { it.copy(isLoading = false) }
                    if (
                        authErrorHandler != null &&
                        authErrorHandler.needsReauth(
                            attempt = AuthAttempt.Password(
                                password = password,
                                loginMethod = loginMethod,
                                credential = credential,
                                loginBy = loginBy
                            )
                        )
                    ) {
                        navigate(ExitAuthorization)
                        return@launch
                    }
                    // Every other failure is turned into a message and passed to the shared error
                    // event handler.
                    KoinHelper.errorEventHandler.handleError(ErrorEvent.HandledError(errorMessageHandler.toErrorMessage(e)))
                }
            }
        }
    }

    /**
     * Reports the SMS click with the same emptiness flags as onSignIn. It then passes the raw
     * phone text, not the cleaned number, to the message sign-in callback.
     */
    override fun onMessageSignIn() {
        val state = state.value
        reportEvent(
            ClickLoginStep2Event(
                phoneEmpty = state.phoneTextState.text.isEmpty(),
                passwordEmpty = state.passwordState.text.isEmpty(),
                clickType = ClickLoginStep2Event.Type.PHONE_SMS,
            )
        )
        val message = state.phoneTextState.text.toString()
        openMessageSignIn(message)
    }

    override fun togglePhoneSheet() {
        mutableState.update { it.copy(isPhoneSheetEnabled = !it.isPhoneSheetEnabled) }
    }

    override fun clearPhone() {
        val currentState = state.value
        // Clears the number while keeping the country code prefix
        currentState.phoneTextState.edit {
            val countryCode = currentState.countryInfo
            // For a country code of length 3 the index is 3, and with the formatter on deletion
            // starts at 2, keeping the first two characters. For length 4 the index is 5, or 4
            // with the formatter on. runCatching absorbs the range error when the text is shorter
            // than the start index.
            val countryCodeIndex = if (countryCode.countryCode.length > 3)
                countryCode.countryCode.length + 1 else countryCode.countryCode.length
            runCatching { delete(countryCodeIndex.dec().takeIf { currentState.isPhoneFormatterEnabled } ?: countryCodeIndex, length) }
        }
    }

    override fun togglePasswordVisibility() {
        mutableState.update { it.copy(isPasswordVisible = !it.isPasswordVisible) }
    }

    override fun onSignUp() {
        reportEvent(ClickRegistrationEvent(ClickUnauthorizedType.LINK, screen))
        navigate(OpenSignUp(authBundle, RegistrationBundle.empty))
    }

    /**
     * Replaces the whole phone text with the chosen country code. The phone watcher then resolves
     * the country again from this text, with the new country as the fallback.
     */
    private fun updatePhoneCode(countryInfo: CountryInfo) {
        val state = state.value
        mutableState.update { state.copy(countryInfo = countryInfo) }
        state.phoneTextState.edit { replace(0, length, countryInfo.countryCode) }
    }

    /**
     * Runs the three field checks as children of one coroutineScope and waits for all of them. The
     * results are stored in a fixed order: phone, login, password. Example: phone type with a
     * valid number and an empty password gives no error, no error and field_required, and returns
     * false.
     */
    private suspend fun verify(
        type: SignInType,
        phone: String,
        login: String,
        password: CharSequence
    ) = coroutineScope {
        val listOfAsync = listOf(
            async {
                when {
                    type == SignInType.LoginType -> EmptyTextWrapper
                    phone.isEmpty() -> R.string.field_required.toTextWrapper()
                    else -> {
                        // Validity is checked against the region of the country held in the state
                        // when the check runs.
                        val cleanPhone = PhoneHelper.parsePhone(phone).cleanPhone
                        if (!phoneInfoRepository.isValidPhone(
                                regionCode = state.value.countryInfo.regionCode,
                                cleanPhone = cleanPhone
                            )
                        ) R.string.incorrect_phone_number.toTextWrapper() else EmptyTextWrapper
                    }
                }
            },
            async {
                when {
                    type == SignInType.PhoneType -> EmptyTextWrapper
                    login.isEmpty() -> R.string.field_required.toTextWrapper()
                    else -> EmptyTextWrapper
                }
            },
            async {
                if (password.isEmpty()) R.string.field_required.toTextWrapper()
                else EmptyTextWrapper
            }
        ).awaitAll()
        mutableState.update {
            it.copy(
                phoneError = listOfAsync[0],
                loginError = listOfAsync[1],
                passwordError = listOfAsync[2]
            )
        }
        // Returns true only when every check gave a wrapper that reports isEmpty.
        listOfAsync.all { it.isEmpty() }
    }
}
