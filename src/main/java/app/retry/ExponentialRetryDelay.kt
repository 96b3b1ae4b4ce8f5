/*
 * Computes the delay in milliseconds before Ktor retry attempt p2. The delay grows exponentially
 * from initialDelayMillis, is capped at maxDelayMillis, and may get random jitter added.
 */
package app.retry

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryDelayContext

import kotlin.math.pow
import kotlin.random.Random

class ExponentialRetryDelay(
    val base: Double,
    val initialDelayMillis: Long,
    val maxDelayMillis: Long,
    val retryConfig: HttpRequestRetryConfig,
    val randomizationMillis: Long
): (HttpRetryDelayContext, Int) -> Long {
    override fun invoke(p1: HttpRetryDelayContext, p2: Int): Long {
        // With base 2.0 and initialDelayMillis 500, attempt 3 gives 2^2 * 500 = 2000 ms. The cap
        // applies before the jitter is added, so the total can exceed maxDelayMillis.
        val delayMillis = minOf((base.pow(p2 - 1) * initialDelayMillis).toLong(), maxDelayMillis)
        // Jitter falls in [0, randomizationMillis). A value of zero skips it, because
        // Random.nextLong needs a positive bound.
        return delayMillis + (randomizationMillis.takeIf { it != 0L }?.let {
            Random.nextLong(it)
        } ?: 0L)
    }
}
