/*
 * Holds the given HTTP data storage and builds an interceptor list for the checker API client,
 * filled at construction only when a config is present.
 */
package com.work.jscheckerapi.builder

import com.work.app.network.provider.impl.CryptoListener
import com.work.jscheckerapi.JsCheckerApi
import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HeadersInterceptor
import com.work.networkext.interceptor.HttpDataInterceptor
import okhttp3.Interceptor

class JsCheckerApiBuilder(
    config: JsCheckerApi.Config?,
    listener: CryptoListener,
    httpDataStorage: HttpDataStorage
) {

    val storage: HttpDataStorage = httpDataStorage

    val interceptors = ArrayList<Interceptor>()

    init {
        // A null config leaves the list empty; otherwise the headers interceptor is added first,
        // then the interceptor given the storage.
        if (config != null) {
            interceptors.add(HeadersInterceptor(mapOf(HeadersInterceptor.acceptHeader, HeadersInterceptor.contentTypeHeader)))
            interceptors.add(HttpDataInterceptor(false, storage))
        }
    }

    companion object
}
