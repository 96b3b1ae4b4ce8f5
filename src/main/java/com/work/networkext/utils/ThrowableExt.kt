/*
 * Helpers for reading failures from both Ktor and Retrofit clients: a readable description and a
 * check for HTTP 401.
 */
package com.work.networkext.utils

import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.exceptions.NotAuthException
import io.ktor.client.plugins.ResponseException
import retrofit2.HttpException

/**
 * Null or blank messages fall through, so an IOException without a message yields "IOException".
 */
fun Throwable.describeThrowable(): String {
    return localizedMessage
        ?.ifBlank { null }
        ?: message?.ifBlank { null }
        ?: javaClass.simpleName
}

fun Throwable.isUnauthorized(): Boolean {
    if (this is NotAuthException) return true
    if (this is BaseNetworkException && code == 401) return true

    return when (this) {
        is HttpException -> code() == 401
        is ResponseException -> response.status.value == 401
        else -> false
    }
}
