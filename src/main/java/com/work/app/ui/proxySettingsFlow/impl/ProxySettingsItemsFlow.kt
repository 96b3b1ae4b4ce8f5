/*
 * Adapts a StateFlow of Proxy into a flow of item lists. Each collect subscribes to the source and
 * sends every state through a new ProxySettingsItemsCollector.
 */
package com.work.app.ui.proxySettingsFlow.impl

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.model.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ProxySettingsItemsFlow(
    private val source: StateFlow<Proxy>,
    private val mapper: ProxySettingsContentMapperImpl,
) : Flow<List<FlexibleComposeItem>> {
    override suspend fun collect(collector: FlowCollector<List<FlexibleComposeItem>>) {
        // A StateFlow never completes, so this suspends until the collector's coroutine is
        // cancelled.
        source.collect(ProxySettingsItemsCollector(collector, mapper))
    }
}
