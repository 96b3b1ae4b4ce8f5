/*
 * Holds the live state of one special-offer card and keeps it in step with the typed amount. Five
 * MutableState holders are exposed only as read-only State. Except in onConfirm, which writes the
 * offer holder directly, they change only through restoreState, using a bundle that
 * helper.buildStatesBundle builds from the amount, the current offer and the current amount UI
 * state. A snapshotFlow started in init runs setAmount on every text change within the view
 * model's scope. The plus, minus and focus callbacks also go through setAmount, so every amount
 * change takes the same path.
 */
package com.work.app.ui.specialOffersFlow.impl

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import com.work.api.model.SpecialOffer
import com.work.app.model.AmountViewFrom
import com.work.app.model.MAX_STAKE
import com.work.app.model.betCurrency
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.report.AppReport
import com.work.app.report.event.ClickAmountMinusEvent
import com.work.app.report.event.ClickAmountPlusEvent
import com.work.app.ui.specialOffersFlow.SpecialOfferContract
import com.work.app.ui.specialOffersFlow.model.ButtonState
import com.work.app.ui.specialOffersFlow.model.StatesBundle
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.util.formatPlain
import com.work.app.util.updateState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.math.BigDecimal

/**
 * Both coroutineScope and navCmdEvents are typed as SpecialOffersViewModel. The first only
 * launches the text-change collector, and the second only receives LoginNavCmd navigations.
 */
internal class SpecialOfferContractImpl(
    amount: String,
    possibleWin: String,
    buttonStates: ButtonState,
    specialOffer: SpecialOffer,
    amountUiState: AmountUiState,
    coroutineScope: SpecialOffersViewModel,
    amountHintsUiState: AmountHintsUiState,
    private val helper: SpecialOffersUIHelper,
    private val appReport: AppReport,
    private val navCmdEvents: SpecialOffersViewModel,
) : SpecialOfferContract {

    private val buttonStateHolder: MutableState<ButtonState> = mutableStateOf(buttonStates)

    private val possibleWinHolder: MutableState<String> = mutableStateOf(possibleWin)

    private val specialOfferHolder: MutableState<SpecialOffer> = mutableStateOf(specialOffer)

    private val amountUiStateHolder: MutableState<AmountUiState> = mutableStateOf(amountUiState)

    private val amountHintsHolder: MutableState<AmountHintsUiState> = mutableStateOf(amountHintsUiState)

    override val buttonState: State<ButtonState> = buttonStateHolder

    override val amountHintsState: State<AmountHintsUiState> = amountHintsHolder

    /**
     * The field is seeded with the constructor amount. The collector's first emission is this
     * text, so the derived states are rebuilt from it once the scope runs the collector.
     */
    private val amountTextField = TextFieldState(amount)

    private val possibleWinState: State<String> = possibleWinHolder

    private val specialOfferState: State<SpecialOffer> = specialOfferHolder

    private val amountUiState: State<AmountUiState> = amountUiStateHolder

    init {
        // Recompute the derived states whenever the typed amount changes
        snapshotFlow { amountTextField.text.toString() }.onEach(::setAmount).launchIn(coroutineScope)
    }

    override val amountFieldState: TextFieldState
        get() = amountTextField

    override val offerState: State<SpecialOffer>
        get() = specialOfferState

    override val messageState: State<String>
        get() = possibleWinState

    override val uiState: State<AmountUiState>
        get() = amountUiState

    /**
     * On gaining focus, the default special-offers stake for the user's bet currency is filled in
     * only if the field is blank. On losing focus, the amount is reset to that default whatever
     * was typed.
     */
    override fun onAgreementChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (amountTextField.text.isBlank()) {
                val selectedCurrency = helper.userRepository.getUser().betCurrency
                setAmount(
                    amount = helper.remoteSettingsGetter.betSettings
                        .defaultSpecialOffersStakeForCurrency(selectedCurrency, helper.gameSettings.betAmount)
                        .formatPlain()
                )
            }
        } else {
            val selectedCurrency = helper.userRepository.getUser().betCurrency
            setAmount(
                amount = helper.remoteSettingsGetter.betSettings
                    .defaultSpecialOffersStakeForCurrency(selectedCurrency, helper.gameSettings.betAmount)
                    .formatPlain()
            )
        }
    }

    /**
     * Logs a minus-click event. An unauthorized user with a synthetic bet currency is sent to
     * login and the amount is left untouched. Otherwise the amount drops by betStepMinus, floored
     * at zero: 50 with a step of 100 gives -50, which becomes 0.
     */
    override fun onClear() {
        appReport.logEvent(ClickAmountMinusEvent(AmountViewFrom.SPECIAL_OFFERS_SCREEN))
        if (!helper.userRepository.isAuthorized() && helper.userRepository.getUser().betCurrency.isSyntheticCurrency) {
            navCmdEvents.navigate(navCmd = LoginNavCmd())
        } else {
            setAmount(
                amountUiStateHolder.value.bigDecimal.subtract(helper.gameSettings.betStepMinus)
                    .let { if (it >= BigDecimal.ZERO) it else BigDecimal.ZERO }.formatPlain()
            )
        }
    }

    /**
     * Copies each of the bundle's five values into its holder, so all states shown for the card
     * come from one buildStatesBundle result.
     */
    private fun restoreState(bundle: StatesBundle) {
        possibleWinHolder.updateState { bundle.possibleWin }
        buttonStateHolder.updateState { bundle.buttonState }
        specialOfferHolder.updateState { bundle.specialOffer }
        amountUiStateHolder.updateState { bundle.amountUiState }
        amountHintsHolder.updateState { bundle.amountHintsUiState }
    }

    private fun setAmount(amount: String) {
        restoreState(helper.buildStatesBundle(amount, specialOfferHolder.value, amountUiStateHolder.value))
        // Rewriting only on a difference keeps the user's cursor in place when the call came from
        // typing. After a plus or minus change the text differs, so the field is set. The init
        // collector then calls setAmount once more with the same text, which rebuilds the bundle
        // but leaves the field alone.
        if (amountTextField.text.toString() != amount) {
            amountTextField.setTextAndPlaceCursorAtEnd(amount)
        }
    }

    override fun onConfirm() {
        val value = specialOfferHolder.value
        // A confirmed bet raises the offer's placed-bets count on a copy (as the decompiled update
        // lambda, app.ui.callbacks4.CallbackDispatcher case 12, builds it); replacing the holder's
        // value is what lets observers see it.
        specialOfferHolder.updateState { value.copy(placedBetCount = value.placedBetCount + 1) }
    }

    /**
     * Mirrors onClear with a plus-click event. The amount rises by betStepPlus and is capped at
     * MAX_STAKE, so any result above the cap becomes MAX_STAKE itself.
     */
    override fun onSubmit() {
        appReport.logEvent(ClickAmountPlusEvent(AmountViewFrom.SPECIAL_OFFERS_SCREEN))
        if (!helper.userRepository.isAuthorized() && helper.userRepository.getUser().betCurrency.isSyntheticCurrency) {
            navCmdEvents.navigate(navCmd = LoginNavCmd())
        } else {
            setAmount(
                amountUiStateHolder.value.bigDecimal.add(helper.gameSettings.betStepPlus)
                    .let { if (it <= MAX_STAKE) it else MAX_STAKE }.formatPlain()
            )
        }
    }

    override fun selectOffer(specialOffer: SpecialOffer) {
        // An offer with another id is ignored. A matching one replaces the held offer through a
        // new bundle built from the current text and amount UI state.
        if (specialOfferHolder.value.id != specialOffer.id) return
        restoreState(
            helper.buildStatesBundle(
                amount = amountTextField.text.toString(), specialOffer = specialOffer, currentAmountUiState = amountUiStateHolder.value
            )
        )
    }
}
