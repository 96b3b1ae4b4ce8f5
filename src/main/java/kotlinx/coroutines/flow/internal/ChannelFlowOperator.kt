/*
 * Turns an upstream flow d into a ChannelFlow whose subclasses supply j, the routine that emits
 * into a given collector. When capacity is -3, collect tries to avoid a channel: it combines the
 * collector's context with this flow's context, runs j directly if nothing changed, and runs j
 * through ChannelFlowKt.a in the new context when the dispatcher stays the same. All other cases
 * go through super.collect, and e hands j a SendingCollector built on the producer scope.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.ThreadContextKt
import lambdas.IndexedLambda

abstract class ChannelFlowOperator<S, T>(
    i: Int,
    context: CoroutineContext,
    overflow: BufferOverflow,
    @JvmField val d: Flow<S>
) : ChannelFlow<T>(context, i, overflow) {

    final override suspend fun collect(collector: FlowCollector<T>) {
        // Only capacity -3 tries the channel-free paths; any other capacity, or a context that
        // changes the dispatcher, falls through to super.collect.
        if (capacity == -3) {
            val collectContext = coroutineContext
            // The fold result decides whether the flow context is merged or simply added.
            val newContext = if (!(context.fold(false, IndexedLambda(24)) as Boolean)) {
                collectContext.plus(context)
            } else {
                CoroutineContextKt.a(collectContext, context, false)
            }
            // If the flow's context adds nothing new, j runs directly in the caller's coroutine
            // with no channel.
            if (newContext == collectContext) {
                j(collector)
                return
            }
            // Same dispatcher: collect without dispatching into the new context.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val currentContext = coroutineContext
                val target: FlowCollector<T> =
                    if (collector !is SendingCollector<*> && collector !is NopCollector) {
                        UndispatchedContextCollector(collector, currentContext)
                    } else {
                        collector
                    }
                ChannelFlowKt.a(newContext, target, ThreadContextKt.b(newContext)) { value: FlowCollector<T> -> j(value) }
                return
            }
        }
        super.collect(collector)
    }

    /**
     * Channel-side entry point: j's emissions go to a SendingCollector built on the producer
     * scope.
     */
    final override suspend fun e(scope: ProducerScope<T>) {
        j(SendingCollector(scope))
    }

    /**
     * Subclasses implement this to emit into the given collector; it is called from both collect
     * fast paths and from e.
     */
    abstract suspend fun j(collector: FlowCollector<T>)

    final override fun toString(): String {
        return "${this.d} -> " + super.toString()
    }
}
