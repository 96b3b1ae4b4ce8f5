/*
 * Holds the config and storage used to build the rotator client, and starts its OkHttp interceptor
 * list with one HttpDataInterceptor.
 */
package com.work.rotatorapi.builder

import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HttpDataInterceptor
import com.work.rotatorapi.RotatorApi
import okhttp3.Interceptor

internal class RotatorApiBuilder(
    val config: RotatorApi.Config,
    val httpDataStorage: HttpDataStorage
) {
    val interceptors = mutableListOf<Interceptor>()

    init {
        // Added during construction, so this interceptor comes before any that callers append
        // later with add.
        interceptors.add(HttpDataInterceptor(false, httpDataStorage))
    }

    companion object
}
