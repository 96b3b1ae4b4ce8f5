package com.work.ipinfoapi.builder

import com.work.ipinfoapi.IpInfoApi
import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HttpDataInterceptor

import okhttp3.Interceptor

internal class IpInfoApiBuilder(
    @Suppress("UNUSED_PARAMETER") config: IpInfoApi.Config,
    private val storage: HttpDataStorage
) {
    private val interceptors = mutableListOf<Interceptor>()

    init {
        // Filled once at construction; the list is private, so this is its only entry.
        interceptors.add(HttpDataInterceptor(false, storage))
    }
}
