/*
 * A strategy for obtaining the main base URL, possibly by suspending.
 */
package com.work.app.network.proxy

interface ProxyMode {
    suspend fun resolveUrl(): String
}
