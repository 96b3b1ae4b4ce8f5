/*
 * Converts currency lists into list items for display.
 */
package com.work.app.ui.registrationCurrencyFlow.mapper

import com.work.app.model.BetCurrency
import com.work.app.uiCore.listCore.FlexibleItem

interface RegistrationCurrenciesContentMapper {
    fun mapToItems(currencies: List<BetCurrency>): ArrayList<FlexibleItem<*>>
}
