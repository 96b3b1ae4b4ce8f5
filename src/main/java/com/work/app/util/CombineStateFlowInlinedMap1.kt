/*
 * Each collection follows the source StateFlow and emits the transform of every value it sees, so
 * it never completes on its own.
 */
package com.work.app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class CombineStateFlowInlinedMap1(
    private val source: StateFlow<Any?>, private val transform: (Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { collector.emit(transform(it)) }
    }
}
