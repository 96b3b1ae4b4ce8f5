/*
 * Assembles an admin API core. The constructor gathers the caller's interceptors plus three fixed
 * ones, and build() puts them in an OkHttp client behind a Retrofit for config.url. That
 * Retrofit's AuthRetrofit service goes into an AuthHandlerImpl, which is returned inside an
 * AdminApiCoreImpl with the same config, callback and provider.
 */
package com.work.adminapicore.builder

import com.google.gson.GsonBuilder
import com.work.adminapicore.CoreConfig
import com.work.adminapicore.impl.AdminApiCoreImpl
import com.work.adminapicore.impl.AuthHandlerImpl
import com.work.adminapicore.impl.AuthRetrofit
import com.work.app.network.provider.InternalAdminApiHelper
import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HeadersInterceptor
import com.work.networkext.interceptor.HttpDataInterceptor
import com.work.networkext.interceptor.XTokenInterceptor
import com.work.networkext.utils.createRetrofitBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class AdminApiCoreBuilder(
    private val config: CoreConfig,
    private val callback: InternalAdminApiHelper,
    private val provider: InternalAdminApiHelper,
    interceptors: ArrayList<Interceptor>,
    httpDataStorage: HttpDataStorage,
) {
    /**
     * This is the class's own copy, so adding the fixed interceptors never changes the list the
     * caller passed; it shadows the constructor parameter of the same name.
     */
    private val interceptors: ArrayList<Interceptor> = ArrayList()

    /**
     * Order matters because OkHttp runs application interceptors in the order they are added, so
     * the caller's run first, then the XToken, headers and HttpData ones.
     */
    init {
        this.interceptors.addAll(interceptors)

        val xTokenInterceptor = XTokenInterceptor(config.secret)
        this.interceptors.add(xTokenInterceptor)

        val headersInterceptor = HeadersInterceptor(mapOf(HeadersInterceptor.acceptHeader, HeadersInterceptor.contentTypeHeader))
        this.interceptors.add(headersInterceptor)

        val httpDataInterceptor = HttpDataInterceptor(
            false,
            httpDataStorage
        )

        this.interceptors.add(httpDataInterceptor)
    }

    /**
     * Each call builds a new client and Retrofit, but all of them share the same interceptor
     * instances.
     */
    fun build(): AdminApiCoreImpl {
        val retrofitBuilder = createRetrofitBuilder(config.url)

        val gsonConverterFactory = GsonConverterFactory.create(GsonBuilder().setLenient().create())
        retrofitBuilder.addConverterFactory(gsonConverterFactory)

        val clientBuilder = OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)

        interceptors.forEach { clientBuilder.addInterceptor(it) }
        retrofitBuilder.client(clientBuilder.build())

        val authRetrofit: AuthRetrofit = retrofitBuilder.build().create(AuthRetrofit::class.java)
        val authHandler = AuthHandlerImpl(config = config, callback = callback, provider = provider, authRetrofit = authRetrofit)
        return AdminApiCoreImpl(
            config = config,
            callback = callback,
            provider = provider,
            authHandler = authHandler,
        )
    }
}
