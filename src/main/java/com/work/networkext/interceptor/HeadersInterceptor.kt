/*
 * Adds each entry of the given header map to every outgoing request before passing it on.
 * addHeader appends, so a same-named header already on the request stays alongside it. The
 * companion holds JSON Accept and Content-Type pairs.
 */
package com.work.networkext.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor(private val headers: Map<String, String>) : Interceptor {

    companion object {

        val acceptHeader = "Accept" to "application/json"
        val contentTypeHeader = "Content-Type" to "application/json"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request().newBuilder()
        headers.forEach { (k, v) ->
            req.addHeader(k, v)
        }
        return chain.proceed(req.build())
    }
}
