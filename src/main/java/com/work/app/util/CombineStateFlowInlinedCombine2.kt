/*
 * Adapts a SearchMatchesCombiner into a Flow. On each collection, it combines every flow in the
 * array and passes the latest values of the first seven, in array order, to the combiner. Each
 * result is emitted to the collector.
 */
package com.work.app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.searchmatches.SearchMatchesCombiner

internal class CombineStateFlowInlinedCombine2(
    private val flows: Array<Flow<Any?>>,
    private val transform: SearchMatchesCombiner,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The array must hold at least seven flows, or indexing the combined values throws.
        @Suppress("UNCHECKED_CAST")
        val transform = transform as (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
        return (combine(*flows) { args ->
            transform(
                args[0],
                args[1],
                args[2],
                args[3],
                args[4],
                args[5],
                args[6],
            )
        }).collect(collector)
    }
}
