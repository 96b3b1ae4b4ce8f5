/*
 * Adds each given interceptor to the OkHttp client behind the Ktor engine, in list order; an empty
 * list adds none.
 */
package com.work.networkext.utils

import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.Interceptor

class EngineConfigBlock(
    private val interceptors: List<Interceptor>
) : (OkHttpConfig) -> Unit {
    override fun invoke(config: OkHttpConfig) {
        config.config {
            for (interceptor in interceptors) {
                addInterceptor(interceptor)
            }
        }
    }
}
