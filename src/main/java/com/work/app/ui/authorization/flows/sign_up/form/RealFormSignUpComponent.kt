/*
 * Runs the final sign-up form. It builds its starting state from the bundles and the stored promo
 * code, exposes a promo text field and a currency sheet, and submits a registration order. A
 * submit checks that the terms were accepted, locks the form and the promo field, calls the
 * registration repository, and unlocks both on either outcome. Success goes to onSignUpSuccess; a
 * failure is reported, recorded against the phone, and shown on the promo field or as a general
 * error.
 */
package com.work.app.ui.authorization.flows.sign_up.form

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.olimp.app.R
import com.work.api.exception.IncorrectPromoCodeException
import com.work.app.handler.impl.RegistrationErrorMessageHandler
import com.work.app.model.AuthBundle
import com.work.app.model.KoinHelper
import com.work.app.model.PromoCodeBundle
import com.work.app.model.RegistrationBundle
import com.work.app.model.RegistrationOrder
import com.work.app.model.Screen
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.AppReport
import com.work.app.report.event.RegistrationAttemptErrorEvent
import com.work.app.report.event.RegistrationBy
import com.work.app.report.event.RegistrationStep3Event
import com.work.app.report.event.auth_new.RegistrationAgreementEvent
import com.work.app.report.event.promo.PromoAttemptEvent
import com.work.app.report.event.promo.PromoFailureEvent
import com.work.app.report.event.promo.PromoScreen
import com.work.app.report.event.promo.PromoSuccessEvent
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.impl.FAPromoCodeRepositoryImpl
import com.work.app.repository.impl.RegistrationRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.storage.impl.RegistrationStorageImpl
import com.work.app.ui.authorization.components.currencies_dialog.RealCurrencyDialogComponent
import com.work.app.model.RegistrationResult
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.decompose.BaseComponent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RealFormSignUpComponent(
    componentContext: ComponentContext,
    faPromoCodeRepository: FAPromoCodeRepositoryImpl,
    private val authBundle: AuthBundle,
    private val registrationBundle: RegistrationBundle,
    private val errorMessageHandler: RegistrationErrorMessageHandler,
    private val registrationStorage: RegistrationStorageImpl,
    private val registrationRepository: RegistrationRepositoryImpl,
    private val onSignUpSuccess: (RegistrationResult) -> Unit
) : BaseComponent(componentContext), FormSignUpComponent {
    private val currenciesRepository: CurrenciesRepository = KoinHelper.currenciesRepository
    private val appReport: AppReport = KoinHelper.appReport

    /**
     * Assigned in init, which must stay above mutableState and promoCodeField because Kotlin runs
     * initializers in declaration order and both read this bundle.
     */
    private val promoCodeBundle: PromoCodeBundle

    init {
        val storage: CommonStorage = KoinHelper.commonStorage
        val countryPromoCode = storage.getUserCountry()

        val promoStorage = faPromoCodeRepository.faPromoCodeStorage
        val inputPromoCode = promoStorage.promoCode
        // Takes the first non-null source in order: the auth bundle's initial code, then the
        // stored country value, then the stored input code. For example, with bundle null, country
        // null and stored "X", promoCode is "X".
        val promoCode = authBundle.initialPromoCode ?: countryPromoCode ?: inputPromoCode
        // The field is editable when either of the first two sources is present or no stored input
        // code exists, so in the example above isEnabled is false and "X" is shown locked.
        val isEnabled = authBundle.initialPromoCode != null || countryPromoCode != null || inputPromoCode == null

        promoCodeBundle = PromoCodeBundle(promoCode, isEnabled)
    }

    private val mutableState = MutableStateFlow(
        SignUpFormState(
            phoneNumber = registrationBundle.uiPhone,
            selectedCurrency = currenciesRepository.selectedCurrency,
            isCurrencySheetEnabled = false,
            isPromoTextFieldVisible = !promoCodeBundle.initialPromoCode.isNullOrEmpty(),
            isTCAccepted = false,
            isLoading = false
        )
    )
    override val state: StateFlow<SignUpFormState> = mutableState

    val screen: Screen = Screen.REGISTRATION_STEP_3

    /**
     * Its enabled flag is switched off and back on by submitForm, so this starting value holds
     * only until the first submit.
     */
    private val promoCodeField = TextFieldContractImpl(scope).apply {
        setEnabled(promoCodeBundle.canPromoCodeBeEnabled)
        setText(promoCodeBundle.initialPromoCode.orEmpty())
    }

    /**
     * Picking a currency writes straight into mutableState, and closing the sheet flips the same
     * flag as toggleCurrencyDialog.
     */
    private val currencyDialogComponent = RealCurrencyDialogComponent(
        componentContext = childContext(key = "sign_up_currency_sheet"),
        currenciesRepository = currenciesRepository,
        selectCurrency = { item -> mutableState.update { it.copy(selectedCurrency = item) } },
        dismissCurrencyComponent = ::toggleCurrencyDialog,
    )

    /**
     * Flips rather than sets, so the same call both opens the sheet and serves as the sheet's
     * dismiss callback.
     */
    override fun toggleCurrencyDialog() {
        mutableState.update { it.copy(isCurrencySheetEnabled = !it.isCurrencySheetEnabled) }
    }

    override fun currencyDialog() = currencyDialogComponent

    override fun getRegistrationBundle(): RegistrationBundle = registrationBundle

    override fun getPromoCodeField(): TextFieldContractImpl = promoCodeField

    override fun onTCCheckedStateChange(isChecked: Boolean) {
        reportEvent(RegistrationAgreementEvent(screen, agreed = isChecked))
        mutableState.update { it.copy(isTCAccepted = isChecked) }
    }

    override fun showPromoTextField() {
        mutableState.update { it.copy(isPromoTextFieldVisible = true) }
    }

    override fun submitForm() {
        scope.launch {
            val currentState = state.value
            // Ignores repeat submits while an earlier request still holds isLoading.
            if (currentState.isLoading) return@launch

            val promo = promoCodeField.text
            // Whitespace-only text counts as no promo, so no promo events are logged, but the raw
            // text still goes into the order.
            val isPromoProvided = promo.isNotBlank()
            val currency = currentState.selectedCurrency

            // Logged before the terms check, so rejected attempts are reported too.
            reportEvent(RegistrationStep3Event(promo, currency))

            // Without acceptance, no loading state is set and the repository is never called.
            if (!currentState.isTCAccepted) {
                val acceptableError = ErrorEvent.CommonError(
                    errorTitle = R.string.registration, errorMessage = R.string.err_need_confirm
                )
                KoinHelper.errorEventHandler.handleError(acceptableError)
                return@launch
            }

            // Anything thrown in this block lands in onFailure; loading is set inside it, so both
            // branches must clear isLoading and re-enable the field.
            runCatching {
                if (isPromoProvided) appReport.logEvent(
                    PromoAttemptEvent(
                        promoScreen,
                        promo
                    )
                )
                mutableState.update { it.copy(isLoading = true) }
                promoCodeField.setEnabled(false)
                delay(300L)

                // Joins the code, phone and messageId from registrationBundle with the chosen
                // currency and the raw promo text.
                val registrationOrder = RegistrationOrder(
                    registrationBundle.code, registrationBundle.phone,
                    currency, registrationBundle.messageId, promo
                )

                registrationRepository.register(authBundle, registrationOrder)
            }.onSuccess { result ->
                if (isPromoProvided) appReport.logEvent(
                    PromoSuccessEvent(promoScreen, promo)
                )
                mutableState.update { it.copy(isLoading = false) }
                promoCodeField.setEnabled(true)

                // Called after the form is unlocked, so the caller receives it with the form idle.
                onSignUpSuccess(result)
            }.onFailure {
                // A cancelled attempt is handled through its cause; without one the form is left as is
                val exception = if (it is CancellationException) it.cause ?: return@launch else it

                // Every failure that reaches this point is logged and counted against the phone,
                // whatever its type.
                appReport.logEvent(RegistrationAttemptErrorEvent(exception))
                val method = RegistrationBy.PHONE
                val phone = registrationBundle.phone
                registrationStorage.recordErrorAttempt(phone)

                // A rejected promo code is shown on the promo field instead of as a general error;
                // the failure event is logged only when non-blank text was entered.
                if (exception is IncorrectPromoCodeException) {
                    if (isPromoProvided) appReport.logEvent(
                        PromoFailureEvent(promoScreen, promo, exception)
                    )
                    promoCodeField.setError(R.string.error_message_invalid_promo_code.toTextWrapper())
                } else {
                    // Any other failure is turned into a message by errorMessageHandler and raised
                    // through the shared error handler.
                    val errorMessage = errorMessageHandler.toErrorMessage(exception)
                    KoinHelper.errorEventHandler.handleError(ErrorEvent.HandledError(errorMessage))
                }

                mutableState.update { it.copy(isLoading = false) }
                promoCodeField.setEnabled(true)
            }
        }
    }

    private companion object {
        val promoScreen = PromoScreen.Registration
    }
}
