/*
 * Builds the rotator API client on demand from a default RotatorApi.Config, the concrete HTTP data
 * storage and the default interceptors. Unlike the other providers, it does not read the custom
 * URL or update ApiUrlsHolder. Its Retrofit service gets a fixed base URL and an OkHttp client
 * with 20-second timeouts.
 */
package com.work.app.network.provider.impl

import com.google.gson.GsonBuilder
import com.work.app.storage.impl.CustomApiUrlsStorageImpl
import com.work.app.storage.impl.HttpDataStorageImpl
import com.work.networkext.utils.createRetrofitBuilder
import com.work.rotatorapi.RotatorApi
import com.work.rotatorapi.builder.RotatorApiBuilder
import com.work.rotatorapi.impl.RotatorApiImpl
import com.work.rotatorapi.retrofit.RotatorRetrofitApi
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

class RotatorApiProvider(
    customApiUrlsStorage: CustomApiUrlsStorageImpl,
    private val httpDataStorage: HttpDataStorageImpl,
    private val defaultInterceptors: ArrayList<Interceptor>,
) : AbstractApiProvider<RotatorApi>(customApiUrlsStorage) {

    override val id: String = "rotator_api_id"

    override suspend fun createInstance(): RotatorApi {
        val rotatorApiBuilder = RotatorApiBuilder(
            config = RotatorApi.Config(),
            httpDataStorage = httpDataStorage,
        )

        if (defaultInterceptors.isNotEmpty()) {
            rotatorApiBuilder.interceptors.addAll(defaultInterceptors)
        }

        val retrofitApi = run {
            // Retrofit requires an absolute base URL whose path ends in a slash, which this fixed
            // value meets.
            val retrofitBuilder = createRetrofitBuilder(
                url = "https://google.com/",
            )
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .setLenient()
                            .create()
                    ),
                )

            // Connect, read and write each get 20 seconds. Interceptors are added in list order,
            // after the defaults were merged in above.
            val client = OkHttpClient.Builder().apply {
                val timeoutInSeconds = 20L

                readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                writeTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)

                rotatorApiBuilder.interceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
            }.build()

            // Retrofit.Builder.client changes the builder in place, so its return value can be
            // ignored before build.
            retrofitBuilder.client(client)

            retrofitBuilder.build().create(RotatorRetrofitApi::class.java)
        }

        // Config and storage are read back from the builder that received them.
        return RotatorApiImpl(
            httpDataStorage = rotatorApiBuilder.httpDataStorage,
            config = rotatorApiBuilder.config,
            retrofitApi = retrofitApi,
        )
    }

}
