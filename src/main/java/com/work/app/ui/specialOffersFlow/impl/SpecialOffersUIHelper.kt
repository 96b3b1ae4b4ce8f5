/*
 * Checks a bet amount typed for a special offer and builds the bundle of UI states shown with it:
 * the possible-win text, the button state, the amount field state and the hint or error line.
 * buildStatesBundle parses the amount with the user's rounder and computes the possible win. It
 * then checks in a fixed order: guest, blank amount, balance, minimum bet, and the first match
 * returns. The minimum-bet hints come from buildMinBetText and are cached per offer id in two
 * maps, one for guests and one for logged-in users.
 */
package com.work.app.ui.specialOffersFlow.impl

import com.olimp.app.R
import com.work.api.model.SpecialOffer
import com.work.app.model.BetCurrency
import com.work.app.model.PossibleWin
import com.work.app.model.betCurrency
import com.work.app.model.calculate
import com.work.app.model.idString
import com.work.app.model.getUserRounder
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.GameSettings
import com.work.app.ui.specialOffersFlow.model.ButtonState
import com.work.app.ui.specialOffersFlow.model.StatesBundle
import com.work.app.uiCore.UserRounder
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.util.formatMoneyWithCurrency
import java.util.concurrent.ConcurrentHashMap

class SpecialOffersUIHelper(
    internal val gameSettings: GameSettings,
    internal val userRepository: UserRepository,
    private val currenciesRepository: CurrenciesRepository,
    internal val remoteSettingsGetter: RemoteSettingsGetter
) {

    /**
     * Keyed by the offer's idString. An entry is written the first time an offer reaches the valid
     * logged-in branch and is reused after that, so later changes to the minimum bet or currency
     * do not update it.
     */
    private val balanceHints = ConcurrentHashMap<String, AmountHintsUiState>()
    /**
     * Works the same way as balanceHints, but for the guest branch.
     */
    private val guestHints = ConcurrentHashMap<String, AmountHintsUiState>()
    private val currencyPrefix by lazy { "Min." }

    fun buildStatesBundle(
        amount: String,
        specialOffer: SpecialOffer,
        currentAmountUiState: AmountUiState
    ): StatesBundle {
        val id = specialOffer.idString
        val user = userRepository.getUser()
        // Falls back to 0 decimals when there is no user or the user has no info.
        val decimals = user?.info?.decimals ?: 0
        // Called on the nullable user, so a guest also gets a bet currency for the texts and the
        // minimum-bet check below.
        val currency = user.betCurrency
        val userRounder = user.getUserRounder()
        val bigAmount = UserRounder.parseDecimal(userRounder, amount)
        val coefficient = specialOffer.coefficient

        val possibleWin = PossibleWin.Express(bigAmount, coefficient)
        val calculatedPossibleWin = possibleWin.calculate(null)
        // Synthetic currencies are passed as null, so the win is formatted without a currency.
        val possibleWinText =
            formatMoneyWithCurrency(calculatedPossibleWin.finalValue, currency.takeIf { !it.isSyntheticCurrency }, userRounder)
        // Guests never get DEPOSIT or the empty-amount error. A blank amount just shows the cached
        // min-bet hint.
        if (user == null) {
            val hints = guestHints[id] ?: run {
                val text = buildMinBetText(currency)
                val hintsAmount = AmountHintsUiState.Hints(
                    minHint = text,
                    maxHint = EmptyTextWrapper,
                    stateViewId = id
                )
                guestHints[id] = hintsAmount
                hintsAmount
            }
            // With a minimum of 10, a guest who types 5 gets isError and the min-bet error text.
            // Typing 10, or leaving the field blank, keeps the hint. Synthetic currencies skip
            // this check.
            val isError = amount.isNotBlank() && !currency.isSyntheticCurrency && bigAmount < remoteSettingsGetter.betSettings
                .minBetForCurrency(currency, currenciesRepository)

            val newHints = if (isError) {
                AmountHintsUiState.Error(
                    errorText = buildMinBetText(currency),
                    format = AmountHintsUiState.Error.Format.LEFT_UNLIMITED,
                    stateViewId = id
                )
            } else {
                hints
            }
            return StatesBundle(
                possibleWin = possibleWinText,
                buttonState = ButtonState.PLACE_BET,
                specialOffer = specialOffer,
                amountUiState = currentAmountUiState.copy(
                    isError = isError,
                    decimals = decimals,
                    bigDecimal = bigAmount
                ),
                amountHintsUiState = newHints
            )
        }

        // Checked before the balance, so a blank field gets the empty-amount error whatever the
        // balance is.
        if (amount.isBlank()) {
            return StatesBundle(
                possibleWin = possibleWinText,
                buttonState = ButtonState.PLACE_BET,
                specialOffer = specialOffer,
                amountUiState = currentAmountUiState.copy(
                    isError = true,
                    decimals = decimals,
                    bigDecimal = bigAmount
                ),
                amountHintsUiState = AmountHintsUiState.Error(
                    errorText = R.string.validation_bet_amount_empty.toTextWrapper(),
                    format = AmountHintsUiState.Error.Format.LEFT_UNLIMITED,
                    stateViewId = id
                )
            )
        }

        val balance = user.balance.value
        // signum ignores scale, so a balance of 0.00 counts as zero too. A zero balance gives
        // DEPOSIT even for a 0 amount.
        if (balance.signum() == 0 || bigAmount > balance) {
            // This is the only branch that switches the button to DEPOSIT. For example, a balance
            // of 100 and an amount of 150 land here.
            return StatesBundle(
                possibleWin = possibleWinText,
                buttonState = ButtonState.DEPOSIT,
                specialOffer = specialOffer,
                amountUiState = currentAmountUiState.copy(
                    isError = true,
                    decimals = decimals,
                    bigDecimal = bigAmount
                ),
                amountHintsUiState = AmountHintsUiState.Error(
                    errorText = R.string.validation_bet_insufficient_funds.toTextWrapper(),
                    format = AmountHintsUiState.Error.Format.LEFT_UNLIMITED,
                    stateViewId = id
                )
            )
        }

        val minBetForCurrency = remoteSettingsGetter.betSettings.minBetForCurrency(currency, currenciesRepository)
        // Reached only when the amount fits the balance. With a balance of 100 and a minimum of
        // 10, an amount of 5 gives PLACE_BET with the min-bet error, while 50 falls through to the
        // valid state.
        if (bigAmount < minBetForCurrency) {
            return StatesBundle(
                possibleWin = possibleWinText,
                buttonState = ButtonState.PLACE_BET,
                specialOffer = specialOffer,
                amountUiState = currentAmountUiState.copy(
                    isError = true,
                    decimals = decimals,
                    bigDecimal = bigAmount
                ),
                amountHintsUiState = AmountHintsUiState.Error(
                    errorText = buildMinBetText(currency),
                    format = AmountHintsUiState.Error.Format.LEFT_UNLIMITED,
                    stateViewId = id
                )
            )
        }

        // Valid amount: no error, and the cached hint shows the minimum bet with an empty maximum.
        val hints = balanceHints[id] ?: run {
            val text = buildMinBetText(currency)
            val hintsAmount = AmountHintsUiState.Hints(
                minHint = text,
                maxHint = EmptyTextWrapper,
                stateViewId = id
            )
            balanceHints[id] = hintsAmount
            hintsAmount
        }
        return StatesBundle(
            possibleWin = possibleWinText,
            buttonState = ButtonState.PLACE_BET,
            specialOffer = specialOffer,
            amountUiState = currentAmountUiState.copy(
                isError = false,
                decimals = decimals,
                bigDecimal = bigAmount
            ),
            amountHintsUiState = hints
        )
    }

    /**
     * Returns empty text for synthetic currencies. Otherwise it returns the prefix, a space and
     * the minimum bet formatted with the currency and no rounder.
     */
    fun buildMinBetText(currency: BetCurrency): TextWrapper {
        if (currency.isSyntheticCurrency) return EmptyTextWrapper
        return (currencyPrefix + " " + formatMoneyWithCurrency(
            remoteSettingsGetter.betSettings.minBetForCurrency(currency, currenciesRepository),
            currency,
            null,
        )).toTextWrapper()
    }

    companion object
}
