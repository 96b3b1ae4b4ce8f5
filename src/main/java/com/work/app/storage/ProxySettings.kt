/*
 * Holds the current Proxy both as a value and as a flow, and changes it by setting a proxy url.
 */
package com.work.app.storage

import com.work.app.model.Proxy
import com.work.app.model.ProxyUrl
import kotlinx.coroutines.flow.StateFlow

interface ProxySettings {
    val proxyFlow: StateFlow<Proxy>
    val proxy: Proxy
    fun setProxyUrl(proxyUrl: ProxyUrl)
}
