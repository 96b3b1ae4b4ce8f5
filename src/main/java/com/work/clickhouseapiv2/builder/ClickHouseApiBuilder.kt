/*
 * Holds a mutable list of OkHttp interceptors, seeded at construction with one HttpDataInterceptor
 * that shares the builder's HttpDataStorage.
 */
package com.work.clickhouseapiv2.builder

import com.work.clickhouseapiv2.ClickHouseApiV2
import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HttpDataInterceptor
import okhttp3.Interceptor

class ClickHouseApiBuilder(
    config: ClickHouseApiV2.Config,
    private val httpDataStorage: HttpDataStorage
) {
    val interceptors = arrayListOf<Interceptor>()
    val storage: HttpDataStorage
        get() = httpDataStorage

    init {
        // Added in init, so it comes before any interceptor that callers append later.
        interceptors.add(HttpDataInterceptor(false, storage))
    }

}
