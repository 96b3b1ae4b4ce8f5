/*
 * Keeps a phone field's editable text and derives its UI state from it. The TextFieldState text
 * becomes a flow, which is combined with the enabled, error and selected-country flows into
 * uiState. accepts checks the current phone model, stores an error and can ask for focus. Any text
 * change clears the error. The class is its own CoroutineScope over the supplied scope, so its
 * shared flows and launched work follow that scope's lifetime.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.phone

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import com.google.i18n.phonenumbers.NumberParseException
import com.olimp.app.R
import com.work.app.model.CountryInfo
import com.work.app.model.KoinHelper
import com.work.app.model.PhoneModel
import com.work.app.model.logger
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.inputNew.TextFieldEvent
import com.work.app.util.combineStateFlow4
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class PhoneTextFieldContractImpl(
    val coroutineScope: CoroutineScope,
    val validation: (PhoneModel) -> TextWrapper?,
    val defaultCountryInfo: CountryInfo,
    val availableCountyInfoList: List<CountryInfo>,
    val displayedCountryInfoList: List<CountryInfo>
) : PhoneTextFieldContract, CoroutineScope {

    /**
     * The flow has no replay and no buffer. emit therefore suspends until the current collectors
     * take the event, and an event sent while nobody collects is lost.
     */
    private val eventFlow = MutableSharedFlow<TextFieldEvent>()
    private val events = eventFlow.asSharedFlow()

    private val textFieldState = TextFieldState(
        initialText = "",
    )

    private val enabledState = MutableStateFlow(true)
    private val errorState = MutableStateFlow<TextWrapper?>(null)
    private val selectedCountry = MutableStateFlow<CountryInfo?>(null)

    /**
     * Must be declared before uiState, which reads it during construction. It is shared in this
     * scope while it has subscribers and starts with the text present at creation.
     */
    private val textValueFlow = snapshotFlow<String> {
        textFieldState.text.toString()
    }.mapLatest { text ->
        logger.d("text = $text", "TEXT_FIELD_DEBUG_TAG")
        "$text"
    }.stateIn(this, SharingStarted.WhileSubscribed(), textFieldState.text.toString())

    override fun events(): Flow<TextFieldEvent> {
        return events
    }

    override fun textFieldState(): TextFieldState {
        return textFieldState
    }

    override val uiState: StateFlow<PhoneTextFieldUIState> = combineStateFlow4(
        this,
        SharingStarted.WhileSubscribed(),
        enabledState,
        errorState,
        textValueFlow,
        selectedCountry
    ) { enabledState, errorText, text, selectedCountry ->

        val countryInfo = selectedCountry ?: defaultCountryInfo

        // A null selected country falls back to defaultCountryInfo, so the model always carries a
        // country.
        PhoneTextFieldUIState(
            isEnabled = enabledState,
            errorText = errorText,
            phoneModel = PhoneModel(
                countryInfo = countryInfo,
                anyValue = text
            ),
            displayedCountryInfo = displayedCountryInfoList
        )
    }

    /**
     * The caller's validation comes first: its error is used even for a number that parses as
     * valid. Only when it returns null is the number parsed with the country's region and checked
     * with isValidNumberForRegion. In that case a parse failure, or a number valid only for
     * another region, gives incorrect_phone_number.
     */
    override fun accepts(requestFocus: Boolean): Boolean {
        val phoneModel = uiState.value.phoneModel
        val customError = validation.invoke(phoneModel)

        val regionCode = phoneModel.countryInfo.regionCode
        val parsedPhone = try {
            KoinHelper.phoneUtil.parse(phoneModel.cleanPhoneWithPlus, regionCode)
        } catch (e: NumberParseException) {
            null
        }
        val isValidPhone = parsedPhone != null &&
                KoinHelper.phoneUtil.isValidNumberForRegion(parsedPhone, regionCode)

        val errorTW = customError ?: (if (!isValidPhone) R.string.incorrect_phone_number else null)?.toTextWrapper()

        val notVaildState = errorTW != null

        if (notVaildState) {

            // The focus event is sent from a new coroutine after 200 ms, so accepts returns before
            // the event is emitted.
            if (requestFocus) {
                launch {
                    delay(200)
                    eventFlow.emit(TextFieldEvent.OnFocus)
                }
            }

            // A passing check leaves any existing error untouched; only a failing check writes
            // one.
            errorState.value = errorTW
        }

        return !notVaildState
    }

    init {
        // textValueFlow is a StateFlow, so this collector gets the current text at once and after
        // that only text that differs. Each edit therefore clears an error set by accepts or
        // setError. Collecting in coroutineScope also keeps the WhileSubscribed sharing active.
        textValueFlow.onEach {
            errorState.value = null
        }.launchIn(coroutineScope)
    }

    /**
     * stateIn(this) and launch use the supplied scope's context and stop when that scope is
     * cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext


    /**
     * An error set here stays until the next text change clears it.
     */
    fun setError(error: TextWrapper?) {
        errorState.value = error
    }
}

