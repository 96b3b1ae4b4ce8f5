/*
 * Configures and builds a BaseApiV1 client. Construction registers three interceptors in order: a
 * token interceptor fed config.secret, a headers interceptor, and an HttpDataInterceptor writing
 * to httpDataStorage. build() then creates an OkHttpClient with 120-second read, write and connect
 * timeouts. It attaches the interceptors in list order and wraps the client in a Retrofit for
 * config.url with a lenient Gson converter.
 */
package com.work.api.builder

import com.google.gson.GsonBuilder
import com.work.api.BaseApiV1Callback
import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.impl.BaseApiV1
import com.work.error401handler.Error401Handler
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HeadersInterceptor
import com.work.networkext.interceptor.HttpDataInterceptor
import com.work.networkext.interceptor.XTokenInterceptor
import com.work.networkext.utils.createRetrofitBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BaseApiV1Builder(
    val config: BaseApiV1Config,
    val callback: BaseApiV1Callback,
    val provider: BaseApiV1Provider,
    val error401Handler: Error401Handler,
    val httpDataStorage: HttpDataStorage
) {
    /**
     * Public and mutable, so callers may append interceptors after init; they take effect only if
     * added before build().
     */
    val interceptors = arrayListOf<Interceptor>()

    companion object;

    init {
        interceptors.add(XTokenInterceptor(config.secret))

        // putAll runs after the defaults, so entries in config.headers replace Content-Type or
        // Accept-Encoding when the keys match.
        val headers: MutableMap<String, String> = mutableMapOf(
            "Content-Type" to "application/json",
            "Accept-Encoding" to "identity"
        ).apply { putAll(config.headers) }
        interceptors.add(HeadersInterceptor(headers))

        interceptors.add(HttpDataInterceptor(false, httpDataStorage))
    }

    fun build(): BaseApiV1 {
        val builder = OkHttpClient.Builder()

        val okHttpClientBuilder: OkHttpClient.Builder =
            builder
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .connectTimeout(120L, TimeUnit.SECONDS)

        interceptors.forEach {
            okHttpClientBuilder.addInterceptor(it)
        }

        val opHttpClient: OkHttpClient = okHttpClientBuilder.build()


        val retrofit: Retrofit = createRetrofitBuilder(config.url)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(opHttpClient)
            .build()

        // The cast requires error401Handler to be an Error401HandlerImpl; any other implementation
        // throws ClassCastException here.
        return BaseApiV1(config, retrofit, callback, provider, error401Handler as Error401HandlerImpl, httpDataStorage)
    }
}
