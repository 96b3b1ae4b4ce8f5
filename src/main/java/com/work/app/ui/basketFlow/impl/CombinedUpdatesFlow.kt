/*
 * Flow of Unit that, on every collection, combines the given flows and runs the transform from
 * combineTransform(contract) on each combined set of latest values.
 */
package com.work.app.ui.basketFlow.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedUpdatesFlow(
    private val flows: Array<Flow<Any>>,
    private val contract: BasketDialogContractImpl,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        combine(
            *flows,
            transform = combineTransform(contract),
        ).collect(collector)
    }
}
