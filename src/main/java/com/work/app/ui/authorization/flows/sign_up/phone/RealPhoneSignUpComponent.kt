/*
 * Runs the phone-entry step of sign-up. A single MutableStateFlow holds the text field, the
 * selected country, the error and the sheet flags, and every action rewrites it with copy. A
 * collector started in init watches the field text and re-resolves the country from the parsed
 * digits. It also clears any error, reports a validity event in a child coroutine, and turns
 * formatting off once non-digits appear. Picking a country in the optional dialog replaces the
 * field with its dial code, which feeds back into that collector. submitPhone validates the input
 * and, on success, passes both the clean phone and the display phone to onCodeSendRequest.
 */
package com.work.app.ui.authorization.flows.sign_up.phone

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.delete
import androidx.compose.runtime.snapshotFlow
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.olimp.app.R
import com.work.app.model.AuthBundle
import com.work.app.model.CountryInfo
import com.work.app.model.Screen
import com.work.app.model.formatPhone
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.event.auth_new.PhoneFilledEvent
import com.work.app.report.event.auth_new.RegistrationStep1Event
import com.work.app.report.event.unauthorized.ClickLoginEvent
import com.work.app.report.event.unauthorized.ClickUnauthorizedType
import com.work.app.repository.PhoneInfoRepository
import com.work.app.ui.authorization.navigation.OpenSignIn
import com.work.app.ui.authorization.shared_components.phone_dialog.RealPhoneDialogComponent
import com.work.app.uiCoreCompose.decompose.BaseComponent
import com.work.app.util.PhoneHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class RealPhoneSignUpComponent(
  componentContext: ComponentContext,
  private val authBundle: AuthBundle,
  private val phoneInfoRepository: PhoneInfoRepository,
  private val onCodeSendRequest: (phone: String, uiPhone: String) -> Unit,
) : PhoneSignUpComponent, BaseComponent(componentContext) {

  val screen = Screen.REGISTRATION_STEP_1

  internal val mutableState = MutableStateFlow(
    PhoneSignUpComponentState(
      phoneState = TextFieldState(),
      phoneError = EmptyTextWrapper,
      countryInfo = phoneInfoRepository.defaultCountry,
      isBottomSheetEnabled = false,
      canToggleBottomSheet = phoneInfoRepository.hasDefaultCountry(),
      isLoading = false,
      isPhoneFormatterEnabled = true,
    )
  )

  override val state: StateFlow<PhoneSignUpComponentState> = mutableState

  /**
   * The dialog is created only when the repository has a default country; otherwise it is null,
   * and canToggleBottomSheet starts false.
   */
  internal val phoneDialogComponent: RealPhoneDialogComponent? =
    if (phoneInfoRepository.hasDefaultCountry()) {
      RealPhoneDialogComponent(
        childContext(key = "sign_up_phone_sheet"),
        phoneInfoRepository.allCountries,
        ::toggleBottomSheet,
        { countryInfo: CountryInfo ->
          val currentState = state.value
          mutableState.update { currentState.copy(countryInfo = countryInfo) }
          // Replacing the whole text with the dial code changes the field, so the snapshotFlow
          // collector in init runs again and resolves the country from that code.
          currentState.phoneState.edit { replace(0, length, countryInfo.countryCode) }
        },
      )
    } else null

  init {
    scope.launch {
      snapshotFlow { state.value.phoneState.text }.collect { phone ->
        val parseResult = PhoneHelper.parsePhone(phone.toString())
        val cleanPhone = parseResult.cleanPhone
        val countryInfo = phoneInfoRepository.findCountry(state.value.countryInfo, cleanPhone)

        // Validation runs in its own coroutine so the state update below does not wait for it, and
        // the event is reported each time the text forms a valid number.
        launch {
          val isPhoneValid = phoneInfoRepository.isValidPhone(countryInfo.regionCode, cleanPhone)
          if (isPhoneValid) {
            reportEvent(PhoneFilledEvent(screen = Screen.AUTHORIZATION))
          }
        }

        mutableState.update {
          it.copy(
            phoneError = EmptyTextWrapper,
            countryInfo = countryInfo,
            isPhoneFormatterEnabled = phone.toString().all { it.isDigit() },
          )
        }
      }
    }
  }

  override fun toggleBottomSheet() {
    mutableState.update { it.copy(isBottomSheetEnabled = !it.isBottomSheetEnabled) }
  }

  override fun onSignInClicked() {
    reportEvent(ClickLoginEvent(type = ClickUnauthorizedType.LINK, screen = screen))
    val text = state.value.phoneState.text.toString()
    navigate(navigation = OpenSignIn(authBundle, text))
  }

  override fun clearPhone() {
    val state = state.value
    state.phoneState.edit {
      // Keep only the dial code prefix, dropping everything typed after it
      state.countryInfo.countryCode.let { dialCode ->
        val prefixLength = dialCode.length + if (dialCode.length > 3) {
          1
        } else {
          0
        }

        val clearFrom =
          if (state.isPhoneFormatterEnabled) {
            // With formatting on, deletion starts one character earlier, so a three-character code
            // leaves only its first two characters.
            prefixLength - 1
          } else {
            prefixLength
          }
        // runCatching absorbs the failure when the text is shorter than clearFrom, and the text is
        // then left unchanged.
        runCatching { delete(clearFrom, length) }
      }
    }
  }

  fun submitPhone() {
    val currentState = state.value
    val phone = currentState.phoneState.text.toString()
    reportEvent(
      event = RegistrationStep1Event(
        amount = phone.length,
      )
    )
    val cleanPhone = PhoneHelper.parsePhone(phone).cleanPhone
    // Input with no digits at all gets the required-field error and returns before any number
    // validation.
    if (cleanPhone.isEmpty()) {
      mutableState.update {
        it.copy(
          phoneError = R.string.field_required.toTextWrapper(),
        )
      }
      return
    }
    val countryCode = state.value.countryInfo.regionCode
    val isPhoneValid = phoneInfoRepository.isValidPhone(countryCode, cleanPhone)
    if (!isPhoneValid) {
      mutableState.update {
        it.copy(
          phoneError = R.string.incorrect_phone_number.toTextWrapper(),
        )
      }
      return
    }
    val uiPhone =
      if (phone.all { it.isDigit() }) {
        formatPhone(countryInfo = currentState.countryInfo, digitsPhone = phone)
      } else {
        phone
      }
    onCodeSendRequest(cleanPhone, uiPhone)
  }
}
