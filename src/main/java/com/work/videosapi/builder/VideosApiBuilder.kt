/*
 * Builds the interceptor list for the videos API during construction: an Accept header for JSON,
 * an XTokenInterceptor given config.secret, then an HttpDataInterceptor writing to the given
 * storage, in that order.
 */
package com.work.videosapi.builder

import com.work.app.network.provider.InternalVideosApiProvider
import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HeadersInterceptor
import com.work.networkext.interceptor.HttpDataInterceptor
import com.work.networkext.interceptor.XTokenInterceptor
import com.work.videosapi.VideosApi
import okhttp3.Interceptor

internal class VideosApiBuilder(
    config: VideosApi.Config,
    provider: InternalVideosApiProvider,
    httpDataStorage: HttpDataStorage
) {
    val storage: HttpDataStorage = httpDataStorage
    /**
     * Filled only in init, so callers should read it after construction; the provider parameter
     * plays no part here.
     */
    val interceptors: ArrayList<Interceptor> = ArrayList()

    init {
        interceptors.add(HeadersInterceptor(mapOf("Accept" to "application/json")))
        interceptors.add(XTokenInterceptor(config.secret))
        interceptors.add(HttpDataInterceptor(false, storage))
    }
}
