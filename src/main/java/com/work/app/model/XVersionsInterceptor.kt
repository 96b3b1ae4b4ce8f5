/*
 * OkHttp interceptor that rebuilds each outgoing request with two extra headers, a fixed app
 * version and the device SDK level.
 */
package com.work.app.model

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class XVersionsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Get the original request
        val originalRequest: Request = chain.request()
        // Create a new request with additional headers
        val newRequestBuilder = originalRequest.newBuilder()
        // addHeader appends, so a header of the same name already on the request stays alongside
        // it.
        newRequestBuilder.addHeader("X-AppVersion", "248.0")
        newRequestBuilder.addHeader("X-AndroidVersion", Build.VERSION.SDK_INT.toString())
        val newRequest = newRequestBuilder.build()
        return chain.proceed(newRequest)
    }
}
