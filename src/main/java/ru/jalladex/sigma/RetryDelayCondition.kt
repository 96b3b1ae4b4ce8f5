/*
 * Retry predicate for a flow: it allows another attempt while limit is positive and attempt is at
 * most limit, waiting two seconds before each retry.
 */
package ru.jalladex.sigma

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class RetryDelayCondition(private val limit: Int) {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable, attempt: Long): Boolean {
        return (limit > 0 && attempt <= limit).also {
            if (it) {
                delay(2000L)
            }
        }
    }
}
