/*
 * Retries only when the result is a Retrofit Response with HTTP status 429, returning the supplied
 * delay; exceptions, other statuses and non-Response values give -1.
 */
package com.work.networkext.retry.handlers

import com.work.networkext.retry.RetryHandler
import okhttp3.Request
import retrofit2.Response

internal class Http429RetryHandler : RetryHandler {

    override fun nextDelayMs(request: Request, lastResult: Result<*>, nextDelay: Long): Long {
        val response = lastResult.getOrNull() as? Response<*>
        return if (response != null && !response.raw().isSuccessful && response.code() == 429) {
            nextDelay
        } else {
            -1
        }
    }
}
