/*
 * Holds an HTTP data storage and a list of OkHttp interceptors whose single entry is an
 * HttpDataInterceptor built around that storage.
 */
package com.work.teamslogoapi.builder

import com.work.networkext.HttpDataStorage
import com.work.networkext.interceptor.HttpDataInterceptor
import okhttp3.Interceptor

class TeamsLogoApiBuilder(url: String, val httpDataStorage: HttpDataStorage) {
       val interceptors = arrayListOf<Interceptor>(
            HttpDataInterceptor(false, httpDataStorage),
        )

    companion object
}
