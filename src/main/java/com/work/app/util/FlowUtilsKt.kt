/*
 * Builds derived StateFlows from source StateFlows. Each helper merges its sources with combine or
 * one of the adapter flows, then shares the result with stateIn. The initial value is computed at
 * call time from every source's current value, so the returned flow can be read at once. Upstream
 * collection runs only as the SharingStarted policy allows, and most helpers fix that policy to
 * WhileSubscribed.
 */
package com.work.app.util

import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The transform runs once here on the caller's thread for the initial value, then again inside
 * combine for each upstream change once sharing starts.
 */
fun <T1, T2, T3, R> combineStateFlow3(
    scope: CoroutineScope,
    started: SharingStarted,
    flow: StateFlow<T1>,
    flow2: StateFlow<T2>,
    flow3: StateFlow<T3>,
    transform: (T1, T2, T3) -> R
): StateFlow<R> {
    // Example: sources 1, 2, 3 with a summing transform give 6 at once. When sharing starts,
    // combine recomputes 6, which the StateFlow drops as equal. A later change of flow2 to 5
    // publishes 9.
    return combine(flow, flow2, flow3) { t1, t2, t3 -> transform(t1, t2, t3) }
        .stateIn(
            scope = scope,
            started = started,
            initialValue = transform(flow.value, flow2.value, flow3.value)
        )
}

fun <T1, T2, T3, T4, R> combineStateFlow4(
    scope: CoroutineScope,
    started: SharingStarted,
    flow: StateFlow<T1>,
    flow2: StateFlow<T2>,
    flow3: StateFlow<T3>,
    flow4: StateFlow<T4>,
    transform: (T1, T2, T3, T4) -> R
): StateFlow<R> {
    return combine(flow, flow2, flow3, flow4) { t1, t2, t3, t4 -> transform(t1, t2, t3, t4) }
        .stateIn(
            scope = scope,
            started = started,
            initialValue = transform(flow.value, flow2.value, flow3.value, flow4.value)
        )
}

@Suppress("UNCHECKED_CAST")
fun <T, R> mapStateFlow(
    scope: CoroutineScope,
    flow: StateFlow<T>,
    transform: (T) -> R
): StateFlow<R> {
    // The transform is erased to Any? to fit the untyped map adapter. WhileSubscribed stops
    // collecting the source when the last subscriber leaves, while the last value stays readable.
    val stateFlow = CombineStateFlowInlinedMap1(flow, transform as (Any?) -> Any?).stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = transform(flow.value)
    )
    // The unchecked cast back holds because every stored value came from transform.
    return stateFlow as StateFlow<R>
}

fun combineStateFlow2(
    scope: CoroutineScope,
    flow: StateFlow<Any?>,
    flow2: StateFlow<Any?>,
    transform: (Any?, Any?) -> Any?
): StateFlow<Any?> {
    // Untyped two-source form whose sharing always uses WhileSubscribed.
    val stateFlow = combine(flow, flow2) { a, b ->
        transform(a, b)
    }.stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = transform(flow.value, flow2.value)
    )
    return stateFlow
}

fun combineStateFlow3Default(
    scope: CoroutineScope,
    flow: StateFlow<Any?>,
    flow2: StateFlow<Any?>,
    flow3: StateFlow<Any?>,
    transform: (Any?, Any?, Any?) -> Any?
): StateFlow<Any?> {
    // Delegates to the generic three-source helper with the start policy fixed to WhileSubscribed.
    val stateFlow = combineStateFlow3(
        scope = scope,
        flow = flow,
        flow2 = flow2,
        flow3 = flow3,
        started = SharingStarted.WhileSubscribed(),
        transform = transform
    )
    return stateFlow
}

@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, T7, T8, R> combineStateFlow8(
    scope: CoroutineScope,
    flow: StateFlow<T1>,
    flow2: StateFlow<T2>,
    flow3: StateFlow<T3>,
    flow4: StateFlow<T4>,
    flow5: StateFlow<T5>,
    flow6: StateFlow<T6>,
    flow7: StateFlow<T7>,
    flow8: StateFlow<T8>,
    transform: (T1, T2, T3, T4, T5, T6, T7, T8) -> R
): StateFlow<R> {
    // Eight sources go through the array-based adapter, which passes values to transform in the
    // order listed here.
    val stateFlow = CombineStateFlowInlinedCombine3(
        flows = arrayOf<Flow<Any?>>(flow, flow2, flow3, flow4, flow5, flow6, flow7, flow8),
        transform = transform as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
    ).stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = transform(
            flow.value, flow2.value, flow3.value, flow4.value,
            flow5.value, flow6.value, flow7.value, flow8.value
        )
    )
    return stateFlow as StateFlow<R>
}

fun combineStateFlow5(
    scope: BaseComposeViewModel,
    flow: StateFlow<Any?>,
    flow2: StateFlow<Any?>,
    flow3: StateFlow<Any?>,
    flow4: StateFlow<Any?>,
    flow5: StateFlow<Any?>,
    transform: (Any?, Any?, Any?, Any?, Any?) -> Any?
): StateFlow<Any?> {
    // The view model serves as the CoroutineScope for stateIn, so sharing ends when that scope is
    // cancelled.
    val stateFlow = combine(flow, flow2, flow3, flow4, flow5) { a, b, c, d, e ->
        transform(a, b, c, d, e)
    }.stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = transform(flow.value, flow2.value, flow3.value, flow4.value, flow5.value)
    )
    return stateFlow
}

/**
 * Same contract as combineStateFlow3, with seven sources.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, T7, R> combineStateFlow7(
    scope: CoroutineScope,
    started: SharingStarted,
    flow: StateFlow<T1>,
    flow2: StateFlow<T2>,
    flow3: StateFlow<T3>,
    flow4: StateFlow<T4>,
    flow5: StateFlow<T5>,
    flow6: StateFlow<T6>,
    flow7: StateFlow<T7>,
    transform: (T1, T2, T3, T4, T5, T6, T7) -> R
): StateFlow<R> {
    // The array form of combine yields values in argument order, so v[0] comes from flow. The
    // casts are unchecked and restore each source's type.
    return combine(flow, flow2, flow3, flow4, flow5, flow6, flow7) { v ->
        transform(v[0] as T1, v[1] as T2, v[2] as T3, v[3] as T4, v[4] as T5, v[5] as T6, v[6] as T7)
    }.stateIn(
        scope = scope,
        started = started,
        initialValue = transform(flow.value, flow2.value, flow3.value, flow4.value, flow5.value, flow6.value, flow7.value)
    )
}
