/*
 * Returns the supplied delay to retry a request, or -1 to stop. Failed results are retried unless
 * the exception looks like a timeout; successful results are retried only when they hold an
 * unsuccessful Response.
 */
package com.work.networkext.retry.handlers

import com.work.networkext.retry.RetryHandler
import okhttp3.Request
import retrofit2.Response

internal class AllErrorsRetryHandler : RetryHandler {

    override fun nextDelayMs(request: Request, lastResult: Result<*>, nextDelay: Long): Long {
        return if (lastResult.isFailure) {
            // Failures that look like timeouts are not retried
            lastResult.exceptionOrNull()?.let { e ->
                val msgCheck = e.message?.contains("timeout", true) == true
                // The check uses the fully qualified class name, so
                // java.net.SocketTimeoutException matches even when its message is null.
                val nameCheck = e::class.java.name.contains("timeout", true)
                val localizedCheck = e.localizedMessage?.contains("timeout", true) == true

                if (msgCheck || nameCheck || localizedCheck) {
                    -1
                } else {
                    nextDelay
                }
            } ?: nextDelay
        } else {
            val response = lastResult.getOrNull() as? Response<*>
            if (response != null && !response.raw().isSuccessful) nextDelay else -1
        }
    }
}
