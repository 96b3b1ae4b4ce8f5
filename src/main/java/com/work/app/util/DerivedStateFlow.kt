/*
 * Derives read-only StateFlows from one, two or three source StateFlows without launching anything
 * in a scope. Each helper passes the same transform twice: once over the sources' current values
 * for value reads, and once over a mapped or combined upstream for collectors. Nothing is cached.
 */
package com.work.app.util

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * A StateFlow computed from other StateFlows without a scope of its own: value reads the sources'
 * current values, collectors get the transformed upstream, equal results skipped.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
private class DerivedStateFlow<T>(
    private val read: () -> T,
    private val upstream: Flow<T>,
) : StateFlow<T> {
    /**
     * The transform runs again on every read, so it should be cheap and free of side effects.
     */
    override val value: T get() = read()
    override val replayCache: List<T> get() = listOf(value)
    /**
     * A StateFlow's collect must never complete normally, so if the upstream ever finishes,
     * awaitCancellation keeps the collector suspended until its coroutine is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        upstream.distinctUntilChanged().collect(collector)
        awaitCancellation()
    }
}

fun <T, R> mapStateFlow(upstream: StateFlow<T>, transform: (T) -> R): StateFlow<R> =
    DerivedStateFlow({ transform(upstream.value) }, upstream.map { transform(it) })

fun <T1, T2, R> combineStateFlow2(
    flow1: StateFlow<T1>,
    flow2: StateFlow<T2>,
    transform: (T1, T2) -> R,
): StateFlow<R> = DerivedStateFlow(
    { transform(flow1.value, flow2.value) },
    combine(flow1, flow2) { a, b -> transform(a, b) },
)

fun <T1, T2, T3, R> combineStateFlow3(
    flow: StateFlow<T1>,
    flow2: StateFlow<T2>,
    flow3: StateFlow<T3>,
    transform: (T1, T2, T3) -> R,
): StateFlow<R> = DerivedStateFlow(
    { transform(flow.value, flow2.value, flow3.value) },
    combine(flow, flow2, flow3) { a, b, c -> transform(a, b, c) },
)
