/*
 * Holds all currencies and the registration currencies, which are derived once at construction by
 * looking up their ids.
 */
package com.work.app.remote.model

import com.work.app.model.BetCurrency

import java.io.Serializable

data class CurrenciesSettings(
    val currencies: List<BetCurrency>,
    val registrationCurrenciesIds: List<Int>
) : Serializable {
    val registrationCurrencies: List<BetCurrency>

    /**
     * Keeps the id order, drops ids with no currency and removes repeats, so ids [3,1,3,9] with
     * currencies 1 and 3 give [3,1].
     */
    init {
        val currenciesMap = currencies.associateBy { it.id }
        val filteredCurrencies = registrationCurrenciesIds.mapNotNull { currenciesMap[it] }
        registrationCurrencies = filteredCurrencies.distinctBy { it.id }
    }

}
