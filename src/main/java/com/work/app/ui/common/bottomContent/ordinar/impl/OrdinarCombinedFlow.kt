/*
 * Combines several flows into one Flow<Unit>: whenever any source emits, the latest values of all
 * sources go to updateFromValues on the main dispatcher, and Unit is emitted downstream.
 */
package com.work.app.ui.common.bottomContent.ordinar.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

/**
 * Объединяет все источники данных и обновляет модель на главном потоке.
 */
class OrdinarCombinedFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: OrdinarViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // combine waits until every flow has emitted once before the first update.
        combine(*flows) { values ->
            withContext(Dispatchers.Main) {
                updateFromValues(values, viewModel)
            }
        }.collect(collector)
    }
}
