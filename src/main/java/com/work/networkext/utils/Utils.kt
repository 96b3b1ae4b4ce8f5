package com.work.networkext.utils

import io.ktor.http.HeadersBuilder
import retrofit2.Retrofit

fun HeadersBuilder.addRequestIdHeader(requestId: String) {
    val headerName = "X-INTERNAL-REQUEST-ID"
    append(headerName, requestId)
}

// Falls back to a fixed base URL when the given one is rejected by Retrofit.
fun createRetrofitBuilder(url: String): Retrofit.Builder {
    return runCatching {
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is appended.
        val safeUrl = if (url.endsWith("/")) url else "$url/"
        Retrofit.Builder().baseUrl(safeUrl)
    }.getOrElse {
        it.printStackTrace()
        Retrofit.Builder().baseUrl("https://google.com/")
    }
}
