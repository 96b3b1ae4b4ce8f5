/*
 * Adapts a stream of currency lists into a stream of list items. Each received list is turned into
 * items by the mapper, and those items are passed straight on to the downstream collector.
 */
package com.work.app.ui.registrationCurrencyFlow

import com.work.app.model.BetCurrency
import com.work.app.ui.registrationCurrencyFlow.mapper.RegistrationCurrenciesContentMapper
import com.work.app.uiCore.listCore.FlexibleItem

import kotlinx.coroutines.flow.FlowCollector

internal class RegistrationCurrenciesItemsCollector(
    private val collector: FlowCollector<List<FlexibleItem<*>>>,
    private val contentMapper: RegistrationCurrenciesContentMapper
) : FlowCollector<List<BetCurrency>> {
    override suspend fun emit(value: List<BetCurrency>) {
        // Emission suspends until the downstream collector has consumed the mapped items.
        collector.emit(contentMapper.mapToItems(value))
    }
}
