/*
 * Exposes a state flow of currencies as a flow of list items. Nothing runs until a collector
 * subscribes. On each collect call it subscribes to the source and wraps the caller's collector,
 * so every currency list is mapped through the shared mapper before it reaches the caller.
 */
package com.work.app.ui.registrationCurrencyFlow

import com.work.app.model.BetCurrency
import com.work.app.ui.registrationCurrencyFlow.mapper.RegistrationCurrenciesContentMapper
import com.work.app.uiCore.listCore.FlexibleItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class RegistrationCurrenciesItemsFlow(
    private val sourceFlow: StateFlow<List<BetCurrency>>,
    private val contentMapper: RegistrationCurrenciesContentMapper
) : Flow<List<FlexibleItem<*>>> {
    override suspend fun collect(collector: FlowCollector<List<FlexibleItem<*>>>) {
        // Because the source is a StateFlow, this collect never completes on its own and ends only
        // when the caller's coroutine is cancelled.
        sourceFlow.collect(RegistrationCurrenciesItemsCollector(collector, contentMapper))
    }
}
