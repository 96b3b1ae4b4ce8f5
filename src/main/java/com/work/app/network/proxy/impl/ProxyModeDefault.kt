/*
 * Returns the URL given at construction on every call, logging it first; nothing is looked up.
 */
package com.work.app.network.proxy.impl

import com.work.app.model.logger
import com.work.app.network.proxy.ProxyMode

internal class ProxyModeDefault(
    private val url: String
) : ProxyMode {

    override suspend fun resolveUrl(): String {
        logger.log("return url = $url")
        return url
    }
}
