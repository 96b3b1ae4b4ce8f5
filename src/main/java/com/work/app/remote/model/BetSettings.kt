package com.work.app.remote.model

import com.work.app.model.BetCurrency
import com.work.app.repository.CurrenciesRepository
import java.io.Serializable
import java.math.BigDecimal

/**
 * Bet amounts by currency id ("1", "3" ...): the minimum bet, the steps of the amount buttons and
 * the default stakes. A currency missing from a map falls back to its own minimum bet.
 */
data class BetSettings(
    val minBets: Map<String, BigDecimal>,
    val betStepsPlus: Map<String, BigDecimal>,
    val betStepsMinus: Map<String, BigDecimal>,
    val defaultStakes: Map<String, BigDecimal>,
    val videoBetSettings: VideoBetSettings,
    val specialOffersDefaultStakes: Map<String, BigDecimal>,
) : Serializable {

    fun minBetForCurrency(betCurrency: BetCurrency?, currenciesRepository: CurrenciesRepository): BigDecimal =
        forCurrency(minBets, betCurrency, currenciesRepository)

    fun defaultStakeForCurrency(betCurrency: BetCurrency?, currenciesRepository: CurrenciesRepository): BigDecimal =
        forCurrency(defaultStakes, betCurrency, currenciesRepository)

    fun betStepPlusForCurrency(betCurrency: BetCurrency?, currenciesRepository: CurrenciesRepository): BigDecimal =
        forCurrency(betStepsPlus, betCurrency, currenciesRepository)

    fun betStepMinusForCurrency(betCurrency: BetCurrency?, currenciesRepository: CurrenciesRepository): BigDecimal =
        forCurrency(betStepsMinus, betCurrency, currenciesRepository)

    /**
     * The special offers' default stake for the currency; one missing from the remote map takes
     * the given default.
     */
    fun defaultSpecialOffersStakeForCurrency(betCurrency: BetCurrency, default: BigDecimal): BigDecimal =
        specialOffersDefaultStakes[betCurrency.id.toString()] ?: default

    // No currency given: the selected one.
    private fun forCurrency(
        values: Map<String, BigDecimal>,
        betCurrency: BetCurrency?,
        currenciesRepository: CurrenciesRepository,
    ): BigDecimal {
        val currency = betCurrency ?: currenciesRepository.selectedCurrency
        return values[currency.id.toString()] ?: currency.minBet
    }
}
