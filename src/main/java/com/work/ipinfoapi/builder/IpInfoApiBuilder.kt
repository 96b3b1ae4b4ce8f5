/*
 * Collects OkHttp interceptors for the IP info client, starting with an HttpDataInterceptor bound
 * to the shared HttpDataStorage.
 */
package com.work.ipinfoapi.builder

import com.work.ipinfoapi.IpInfoApi
import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HttpDataInterceptor

import okhttp3.Interceptor

internal class IpInfoApiBuilder(
    @Suppress("UNUSED_PARAMETER") config: IpInfoApi.Config,
    private val httpDataStorage: HttpDataStorage
) {
    /**
     * The list is public and mutable, so order matters: the data interceptor stays first.
     */
    val interceptors = mutableListOf<Interceptor>()

    init {
        // Filled once at construction; callers append their own after it.
        interceptors.add(HttpDataInterceptor(false, httpDataStorage))
    }
}
