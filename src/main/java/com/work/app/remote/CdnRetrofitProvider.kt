/*
 * Builds a new Retrofit client for CdnConfigLoader.RetrofitApi on each invoke call, backed by a
 * fresh OkHttpClient with 5-second limits, HttpDataInterceptor, and the shared interceptors from
 * createInterceptors.
 */
package com.work.app.remote

import com.work.app.model.IS_QA
import com.work.app.util.createInterceptors
import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HttpDataInterceptor
import com.work.networkext.utils.createRetrofitBuilder
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class CdnRetrofitProvider(
    private val httpDataStorage: HttpDataStorage,
) : () -> CdnConfigLoader.RetrofitApi {
    override fun invoke(): CdnConfigLoader.RetrofitApi {
        // callTimeout bounds the whole call, so a slow connect followed by a slow read still ends
        // after 5 seconds in total.
        val clientBuilder = OkHttpClient.Builder()
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .connectTimeout(5, TimeUnit.SECONDS)
            .callTimeout(5, TimeUnit.SECONDS).addInterceptor(HttpDataInterceptor(IS_QA, httpDataStorage))
        // These are added after HttpDataInterceptor, so they run later in the chain.
        for (interceptor in createInterceptors()) {
            clientBuilder.addInterceptor(interceptor)
        }
        return createRetrofitBuilder("https://google.com/")
            .client(clientBuilder.build())
            .build()
            .create(CdnConfigLoader.RetrofitApi::class.java)
    }
}
