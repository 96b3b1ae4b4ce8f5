/*
 * On collection, this combines every flow in the array and emits the transform of the first eight
 * latest values, in array order. The array needs at least eight entries.
 */
package com.work.app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombineStateFlowInlinedCombine3(
    private val flows: Array<Flow<Any?>>,
    private val transform: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        return (combine(*flows) { v ->
            @Suppress("UNCHECKED_CAST")
            transform(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7])
        }).collect(collector)
    }
}
