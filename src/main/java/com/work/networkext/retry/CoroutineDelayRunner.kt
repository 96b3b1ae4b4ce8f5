/*
 * Keeps at most one scheduled callback pending on the IO dispatcher: each new schedule cancels the
 * previous one, and on completion a job clears the pending reference only if it still owns it.
 */
package com.work.networkext.retry

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineDelayRunner : DelayRunner, CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    @Volatile
    private var pendingJob: Job? = null

    override fun cancelScheduled() {
        pendingJob?.cancel()
        pendingJob = null
    }

    /**
     * 取消尚未执行的任务，延迟 [delayMs] 毫秒后执行 [fn]
     */
    override fun scheduleDelayedRun(delayMs: Long, fn: () -> Unit) {
        cancelScheduled()
        val job = launch {
            delay(delayMs)
            fn()
        }
        // The identity check stops an older, finished job from clearing a newer job's reference.
        job.invokeOnCompletion { synchronized(this) { if (pendingJob === job) pendingJob = null } }
        synchronized(this) { pendingJob = job }
    }
}
