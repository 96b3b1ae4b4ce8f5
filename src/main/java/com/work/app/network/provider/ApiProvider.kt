/*
 * Shared contract for a provider of one API type, with id and optional URL.
 */
package com.work.app.network.provider

import com.work.networkext.ApiUrlProvider

interface ApiProvider<T : ApiUrlProvider> {

    val id: String
    val url: String?

    suspend fun getApi(): T

    fun refresh()

    fun reset()
}
