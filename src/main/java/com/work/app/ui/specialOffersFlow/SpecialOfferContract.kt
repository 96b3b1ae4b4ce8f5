/*
 * Declares the state and actions the special offers screen depends on; it extends the amount-entry
 * contract.
 */
package com.work.app.ui.specialOffersFlow

import androidx.compose.runtime.State
import com.work.api.model.SpecialOffer
import com.work.app.ui.specialOffersFlow.model.ButtonState
import com.work.app.uiCoreCompose.components.amount.AmountContract
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState

/**
 * Observable state and actions that the special offers UI reads and calls.
 */
public interface SpecialOfferContract : AmountContract {

    /**
     * The offer currently shown; selectOffer is the action that changes it.
     */
    public val offerState: State<SpecialOffer>

    public val messageState: State<String>

    public val buttonState: State<ButtonState>

    public val amountHintsState: State<AmountHintsUiState>

    public fun selectOffer(specialOffer: SpecialOffer)

    /**
     * Receives the new checked state of the agreement checkbox.
     */
    public fun onAgreementChanged(checked: Boolean)

    public fun onConfirm()

}
