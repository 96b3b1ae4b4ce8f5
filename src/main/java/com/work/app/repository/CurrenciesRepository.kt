/*
 * Lists betting currencies as observable state and gives the selected currency or one looked up by
 * id.
 */
package com.work.app.repository

import com.work.app.model.BetCurrency
import kotlinx.coroutines.flow.StateFlow

interface CurrenciesRepository {
    val currencies: StateFlow<List<BetCurrency>>
    val selectedCurrency: BetCurrency

    fun getCurrencyById(id: Int?): BetCurrency
}
