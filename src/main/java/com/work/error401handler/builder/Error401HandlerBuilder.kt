/*
 * Assembles an Error401Handler. The constructor queues three interceptors, and callers may append
 * more before build. build applies them to an OkHttp client with 30-second timeouts and creates a
 * lenient-Gson ReLoginRetrofitApi for config.url. It then hands that API to Error401HandlerImpl
 * along with the same storage, config, callback and provider.
 */
package com.work.error401handler.builder

import com.google.gson.GsonBuilder
import com.work.error401handler.Error401Handler
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.error401handler.retrofit.ReLoginRetrofitApi
import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HeadersInterceptor
import com.work.networkext.interceptor.HttpDataInterceptor
import com.work.networkext.interceptor.XTokenInterceptor
import com.work.networkext.utils.createRetrofitBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class Error401HandlerBuilder(
    private val config: Error401Handler.Config,
    private val callback: Error401Handler.Callback,
    private val provider: Error401Handler.Provider,
    private val httpDataStorage: HttpDataStorage
) {

    val interceptors = arrayListOf<Interceptor>()

    fun build(): Error401Handler {
        val okHttpBuilder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
        // Interceptors are added in list order, so the init entries come before any appended
        // later. Changing the list after build does not affect a client that is already built.
        interceptors.forEach{ okHttpBuilder.addInterceptor(it) }
        val api = createRetrofitBuilder(config.url)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            ).client(okHttpBuilder.build())
            .build()
            .create(ReLoginRetrofitApi::class.java)
        return Error401HandlerImpl(httpDataStorage, config, callback, provider, api)
    }

    init {
        interceptors.add(XTokenInterceptor(config.secret))
        // Map plus keeps the right-hand value on a duplicate key, so config.headers can override
        // either default.
        interceptors.add(HeadersInterceptor(mapOf(
            "Content-Type" to "application/json",
            "Accept-Encoding" to "identity",
        ) + config.headers))
        interceptors.add(HttpDataInterceptor(false, httpDataStorage))
    }

}
