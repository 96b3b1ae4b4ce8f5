/*
 * Validates a typed bet amount against the minimum bet for the user's currency and builds the
 * matching field state and hint state. buildStates parses the text with the user's rounder, reads
 * the minimum from the remote bet settings, and picks one of three outcomes: blank, below the
 * minimum, or accepted. The user, currency and decimals are re-read from the repositories through
 * getters on every access, so each call sees the current user.
 */
package com.work.app.ui.amountDialogFlow

import com.olimp.app.R
import com.work.app.model.BetCurrency
import com.work.app.model.currencyId
import com.work.app.model.getUserRounder
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.GameSettings
import com.work.app.uiCore.UserRounder
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.util.formatMoneyWithCurrency
import java.math.BigDecimal

internal class AmountViewStateHelper(internal val gameSettings: GameSettings,
  val userRepository: UserRepository,
  private val currenciesRepository: CurrenciesRepository,
  private val remoteSettingsGetter: RemoteSettingsGetter) {
    companion object {
        /**
         * Decimals used when there is no user or the user has no info.
         */
        private const val defaultDecimals: Int = 0
    }

    private val currencyPrefix: String by lazy { "Min." }
    /**
     * Empty for a synthetic currency; otherwise the prefix plus the minimum bet formatted with the
     * currency and no rounder, so the error text and the hint show the same figure.
     */
    private val minBetText: TextWrapper
        get() = if (betCurrency.isSyntheticCurrency) {
            EmptyTextWrapper
        } else {
            val minBetForCurrency: BigDecimal = remoteSettingsGetter.betSettings.minBetForCurrency(betCurrency, currenciesRepository)
            "$currencyPrefix ${formatMoneyWithCurrency(value = minBetForCurrency, currency = betCurrency, rounder = null)}".toTextWrapper()
        }
    /**
     * Looks the currency up by the current user's currency id; with no user the id is null and is
     * passed on unchanged.
     */
    private val betCurrency: BetCurrency
        get() {
            val user = userRepository.getUser()
            val currencyId = user?.currencyId
            return currenciesRepository.getCurrencyById(id = currencyId)
        }
    private val decimals: Int
        get() = userRepository.getUser()?.info?.decimals ?: defaultDecimals

    /**
     * Returns a new field state and hint state for the entered text, copying currentAmountUiState
     * so its other fields are kept. Every branch sets isEnabled true and refreshes decimals and
     * the parsed value; only the error flag and the hints differ.
     */
    fun buildStates(
        amount: String, currentAmountUiState: AmountUiState,
    ): StatesBundle {
        val minBetForCurrency: BigDecimal = remoteSettingsGetter.betSettings.minBetForCurrency(betCurrency, currenciesRepository)
        // Parsed before the blank check, so the field state carries the parsed value even in the
        // blank branch.
        val bigDecimal: BigDecimal = UserRounder.parseDecimal(rounder = userRepository.getUser().getUserRounder(), value = amount)

        val isBlankValue = if (amount.isBlank()) {
            true
        } else {
            false
        }
        // The blank case is checked first, so an empty or whitespace-only entry shows the
        // enter-a-value error rather than the minimum-bet error.
        return if (isBlankValue) {
            StatesBundle(
                uiState = currentAmountUiState.copy(
                    isError = true,
                    decimals = decimals,
                    isEnabled = true,
                    bigDecimal = bigDecimal,
                ),
                hints = AmountHintsUiState.Error(
                    errorText = R.string.validation_enter_value.toTextWrapper(),
                    format = AmountHintsUiState.Error.Format.LEFT_UNLIMITED,
                    stateViewId = "amount_view_id",
                ),
            )
        } else if (bigDecimal < minBetForCurrency) {
            // For example, with a minimum of 10 an entry of 5 lands here and the error text is the
            // minimum-bet text.
            StatesBundle(
                uiState = currentAmountUiState.copy(
                    isError = true,
                    decimals = decimals,
                    isEnabled = true,
                    bigDecimal = bigDecimal,
                ),
                hints = AmountHintsUiState.Error(
                    errorText = minBetText,
                    format = AmountHintsUiState.Error.Format.LEFT_UNLIMITED,
                    stateViewId = "amount_view_id",
                ),
            )
        } else {
            // Accepted amounts show the minimum as a hint and no maximum hint.
            StatesBundle(
                uiState = currentAmountUiState.copy(
                    isError = false,
                    decimals = decimals,
                    isEnabled = true,
                    bigDecimal = bigDecimal,
                ),
                hints = AmountHintsUiState.Hints(
                    minHint = minBetText,
                    maxHint = EmptyTextWrapper,
                    stateViewId = "amount_view_id",
                ),
            )
        }
    }

    /**
     * Pairs the field state with the hints so the caller can store both from one validation.
     */
    class StatesBundle(
        val uiState: AmountUiState,
        val hints: AmountHintsUiState,
    )

}
