/*
 * Builds the OkHttp interceptor list, holding only an XVersionsInterceptor.
 */
package com.work.app.util

import com.work.app.model.XVersionsInterceptor
import okhttp3.Interceptor

fun createInterceptors() = arrayListOf<Interceptor>().apply {
    add(XVersionsInterceptor())
}
