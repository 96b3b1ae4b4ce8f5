/*
 * Turns each Proxy value from an upstream flow into a list of screen items and passes that list to
 * a downstream collector. With no url, the list holds only the toggle item, with a null value and
 * the off state. With a url, the toggle carries the url value and the enabled flag. A header, the
 * address item and the share item follow it, with spacers between them.
 */
package com.work.app.ui.proxySettingsFlow.impl

import com.olimp.app.R
import com.work.app.model.Proxy
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.item.ListHeaderItem
import com.work.app.ui.common.item.SpacerItem
import com.work.app.ui.proxySettingsFlow.item.SettingChangeProxyItem
import com.work.app.ui.proxySettingsFlow.item.SettingProxyItem
import com.work.app.ui.proxySettingsFlow.item.SettingShareProxyItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.theme.headerSpacing
import com.work.app.uiCoreCompose.theme.sectionSpacing
import com.work.app.util.UniqIncrementObject
import kotlinx.coroutines.flow.FlowCollector

/** Maps each proxy state to the list of items shown on the proxy settings screen. */
class ProxySettingsItemsCollector(
    private val collector: FlowCollector<List<FlexibleComposeItem>>,
    private val mapper: ProxySettingsContentMapperImpl,
) : FlowCollector<Proxy> {

    /**
     * Each call emits exactly one list, so the downstream collector receives one list for each
     * proxy state.
     */
    override suspend fun emit(value: Proxy) {
        val proxyUrl = value.url
        // A missing url gives a one-item list with the toggle off, whatever value.isEnabled holds.
        if (proxyUrl == null) {
            collector.emit(
                listOf(
                    SettingChangeProxyItem(
                        null,
                        R.string.use_proxy.toTextWrapper(),
                        false
                    )
                )
            )
        } else {
            // The toggle gets proxyUrl.value, while the address row gets proxyUrl.uiValue. Each
            // spacer calls UniqIncrementObject.nextId() again on every emission, so new spacer
            // objects are built for every list.
            collector.emit(
                listOf(
                    SettingChangeProxyItem(
                        proxyUrl.value,
                        R.string.use_proxy.toTextWrapper(),
                        value.isEnabled
                    ),
                    SpacerItem(
                        sectionSpacing,
                        UniqIncrementObject.nextId(),
                    ),
                    ListHeaderItem(
                        textWrapper = R.string.server_address.toTextWrapper(),
                    ),
                    SpacerItem(
                        headerSpacing,
                        UniqIncrementObject.nextId(),
                    ),
                    SettingProxyItem(
                        proxyUrl.uiValue,
                    ),
                    SpacerItem(
                        sectionSpacing,
                        UniqIncrementObject.nextId(),
                    ),
                    SettingShareProxyItem,
                ),
            )
        }
    }
}
