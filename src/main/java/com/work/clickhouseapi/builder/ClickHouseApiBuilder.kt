/*
 * Builds a mutable OkHttp interceptor list whose first entry is an HttpDataInterceptor bound to
 * the supplied HttpDataStorage.
 */
package com.work.clickhouseapi.builder

import com.work.clickhouseapi.ClickHouseApi
import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HttpDataInterceptor
import okhttp3.Interceptor

class ClickHouseApiBuilder(
    config:  ClickHouseApi.Config,
    val httpDataStorage: HttpDataStorage
) {

    val interceptors: ArrayList<Interceptor> = arrayListOf()

    init {
        // Runs during construction, so any interceptor added to the list later comes after this
        // one.
        interceptors.add(HttpDataInterceptor(false, httpDataStorage))
    }
}
