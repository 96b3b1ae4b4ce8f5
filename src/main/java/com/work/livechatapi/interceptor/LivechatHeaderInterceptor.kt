/*
 * Adds the provider's session id as the Authorization header of each request passing through this
 * OkHttp interceptor; with no session id, the request passes unchanged.
 */
package com.work.livechatapi.interceptor

import com.work.livechatapi.LivechatApi
import okhttp3.Interceptor
import okhttp3.Response

internal class LivechatHeaderInterceptor(
    private val provider: LivechatApi.Provider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request().newBuilder()
            .apply { provider.sessionId?.let { addHeader("Authorization", it) } }
            .let { chain.proceed(it.build()) }
    }
}
