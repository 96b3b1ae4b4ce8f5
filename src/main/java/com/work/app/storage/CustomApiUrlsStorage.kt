/*
 * Keeps custom API urls: one is saved at a time, lookup by host returns the matching entry or
 * null, and the flow publishes the whole collection.
 */
package com.work.app.storage

import com.work.app.model.CustomApiUrl
import com.work.app.model.CustomApiUrls
import kotlinx.coroutines.flow.StateFlow

interface CustomApiUrlsStorage {
    val customApiUrlsFlow: StateFlow<CustomApiUrls>

    fun saveCustomApiUrl(customApiUrl: CustomApiUrl)

    fun getCustomApiUrl(host: String): CustomApiUrl?
}
