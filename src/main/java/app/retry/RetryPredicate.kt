/*
 * Decides whether a failed Ktor request is retried. Request, connect and socket timeouts are
 * retried only when retryOnTimeout is set. Any other failure is retried unless it is a
 * cancellation.
 */
package app.retry

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.utils.unwrapCancellationException

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class RetryPredicate(
    val retryOnTimeout: Boolean
): (HttpRetryShouldRetryContext, HttpRequestBuilder, Throwable) -> Boolean {
    /**
     * A cancellation that wraps a timeout is matched as a timeout, so it follows retryOnTimeout
     * instead of being refused. A bare cancellation reaches the else branch and returns false.
     */
    override fun invoke(p1: HttpRetryShouldRetryContext, p2: HttpRequestBuilder, p3: Throwable): Boolean {
        // Timeouts are judged on the unwrapped cause, cancellation on the original one.
        return when(p3.unwrapCancellationException()) {
            is HttpRequestTimeoutException,
            is ConnectTimeoutException,
            is SocketTimeoutException -> retryOnTimeout
            else -> p3 !is CancellationException
        }
    }
}
