package com.work.networkext.retry

/**
 * Runs a function after a delay; scheduling again replaces the pending run.
 */
interface DelayRunner {
    fun cancelScheduled()

    fun scheduleDelayedRun(delayMs: Long, fn: () -> Unit)
}
