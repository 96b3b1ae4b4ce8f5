/*
 * Supplies a SpecialOfferContract whose states hold fixed values. The offer, amount UI state and
 * hints come from the constructor, while the button state, text field and message start from
 * constants. Every callback returns Unit without touching any state. Nothing shown ever changes
 * except text typed into the editable field, which no code reads.
 */
package com.work.app.ui.specialOffersFlow.impl

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.work.api.model.SpecialOffer
import com.work.app.ui.specialOffersFlow.SpecialOfferContract
import com.work.app.ui.specialOffersFlow.model.ButtonState
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState

/**
 * The hints parameter accepts only the Error variant, yet amountHintsState exposes it as the
 * general AmountHintsUiState type.
 */
internal class PreviewSpecialOfferContract(
    specialOffer: SpecialOffer,
    amountUiState: AmountUiState,
    amountHintsUiState: AmountHintsUiState.Error,
) : SpecialOfferContract {

    override val buttonState: State<ButtonState> = mutableStateOf(ButtonState.PLACE_BET)

    private val amountTextField = TextFieldState("123")

    private val possibleWinState: State<String> = mutableStateOf(value = "1 000 000 000 $")

    private val specialOfferState: State<SpecialOffer> = mutableStateOf(specialOffer)

    private val amountUiState: State<AmountUiState> = mutableStateOf(amountUiState)

    override val amountHintsState: State<AmountHintsUiState> = mutableStateOf(amountHintsUiState)

    override val amountFieldState: TextFieldState
        get() = amountTextField

    override val offerState: State<SpecialOffer>
        get() = specialOfferState

    override val messageState: State<String>
        get() = possibleWinState

    override val uiState: State<AmountUiState>
        get() = amountUiState

    override fun onAgreementChanged(hasFocus: Boolean) = Unit

    override fun onClear() = Unit

    override fun onConfirm() = Unit

    override fun onSubmit() = Unit

    override fun selectOffer(specialOffer: SpecialOffer) = Unit
}
