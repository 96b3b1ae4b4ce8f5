/*
 * Maps each currency, in order, to one currency row item.
 */
package com.work.app.ui.registrationCurrencyFlow.mapper

import com.work.app.model.BetCurrency
import com.work.app.ui.registrationCurrencyFlow.item.RegistrationCurrencyItem
import com.work.app.uiCore.listCore.FlexibleItem

internal class RegistrationCurrenciesContentMapperImpl : RegistrationCurrenciesContentMapper {

    override fun mapToItems(
        currencies: List<BetCurrency>
    ): ArrayList<FlexibleItem<*>> {
        // Presized to the input length, since every currency yields exactly one item; an empty
        // list gives an empty result.
        val items = ArrayList<FlexibleItem<*>>(currencies.size)
        currencies.forEach { currency ->
            items.add(RegistrationCurrencyItem(currency))
        }
        return items
    }
}
