/*
 * Holds the retry limit, the default interval and the delay policy for one annotated method.
 */
package com.work.networkext.retry

data class RetryParams(
    val maxRetries: Int,
    val intervalMs: Long,
    val retryHandler: RetryHandler
)
