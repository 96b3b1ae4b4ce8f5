/*
 * Holds the config, provider and storage for the livechat client and builds its interceptor list
 * once at construction: a header interceptor over the provider, then an HttpDataInterceptor
 * sharing httpDataStorage.
 */
package com.work.livechatapi.builder

import com.work.livechatapi.LivechatApi
import com.work.livechatapi.interceptor.LivechatHeaderInterceptor
import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HttpDataInterceptor
import okhttp3.Interceptor

class LivechatApiBuilder(
    val config: LivechatApi.Config,
    val provider: LivechatApi.Provider,
    val httpDataStorage: HttpDataStorage
) {

    /**
     * The list is a public mutable ArrayList, so callers can still add interceptors after
     * construction.
     */
    val interceptors = arrayListOf<Interceptor>(
        LivechatHeaderInterceptor(provider),
        HttpDataInterceptor(false, httpDataStorage)
    )

    private companion object
}
