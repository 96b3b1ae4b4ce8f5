/*
 * Prepares the parts for the admin HTTP clients: two interceptor chains and a Retrofit builder for
 * the configured base URL. The main and fallback chains are the same except that the token
 * interceptor uses config.secret in one and config.configSecret in the other.
 */
package com.work.adminapi.builder

import com.google.gson.GsonBuilder
import com.work.adminapi.AdminApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HeadersInterceptor
import com.work.networkext.interceptor.HttpDataInterceptor
import com.work.networkext.interceptor.XTokenInterceptor
import com.work.networkext.utils.createRetrofitBuilder
import java.io.File
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

internal class AdminApiBuilder(private val config: AdminApi.Config,
                                      private val callback: AdminApi.Callback,
                                      private val provider: AdminApi.Provider,
                                      private val adminApiCore: AdminApiCore,
                                      private val httpDataStorage: HttpDataStorage,
                                      private val file: File?) {

    companion object

    val interceptors = arrayListOf<Interceptor>()
    val fallbackInterceptors = arrayListOf<Interceptor>()

    /**
     * Both lists are filled in the same order: the token interceptor, then fixed accept and
     * content-type headers, then the data-recording interceptor driven by the debug flag.
     */
    init {
        interceptors.add(XTokenInterceptor(config.secret))
        interceptors.add(HeadersInterceptor(mapOf(HeadersInterceptor.acceptHeader, HeadersInterceptor.contentTypeHeader)))
        interceptors.add(HttpDataInterceptor(config.application.isDebug, httpDataStorage))

        fallbackInterceptors.add(XTokenInterceptor(config.configSecret))
        fallbackInterceptors.add(HeadersInterceptor(mapOf(HeadersInterceptor.acceptHeader, HeadersInterceptor.contentTypeHeader)))
        fallbackInterceptors.add(HttpDataInterceptor(config.application.isDebug, httpDataStorage))
    }

    fun createRetrofitBuilder(useScalars: Boolean): Retrofit.Builder {
        // This call passes a String, so it resolves to the imported networkext helper and not to
        // this Boolean member. Scalars is added before Gson because Retrofit tries converters in
        // the order they were added, so String and primitive bodies skip JSON. Lenient Gson
        // accepts loosely formed JSON.
        return createRetrofitBuilder(config.url).apply {
            if (useScalars) {
                addConverterFactory(ScalarsConverterFactory.create())
            }
        }.addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
    }
}
