package com.work.rotatorapi.builder

import com.work.app.storage.impl.HttpDataStorageImpl
import com.work.networkext.interceptor.HttpDataInterceptor
import com.work.rotatorapi.RotatorApi
import okhttp3.Interceptor

internal class RotatorApiBuilder(
    private val config: RotatorApi.Config,
    private val httpDataStorage: HttpDataStorageImpl
) {
    private val interceptors = mutableListOf<Interceptor>()

    init {
        // Registered at construction, so the interceptor list never starts empty.
        interceptors.add(HttpDataInterceptor(false, httpDataStorage))
    }

    companion object
}
