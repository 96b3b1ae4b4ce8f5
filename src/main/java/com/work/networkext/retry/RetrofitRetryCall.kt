package com.work.networkext.retry

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

/**
 * Wraps a Retrofit call so failures and non-2xx responses are retried on a fresh clone; other
 * members delegate to the wrapped call.
 */
class RetrofitRetryCall<R>(
    private val call: Call<R>,
    private val delayRunner: CoroutineDelayRunner,
    private val retryParams: RetryParams
) : Call<R> by call {
    @Volatile
    private var activeCall: Call<R> = call

    @Volatile
    private var canceled = false

    override fun enqueue(callback: retrofit2.Callback<R>) {
        call.enqueue(Callback(callback))
    }

    override fun clone(): Call<R> = RetrofitRetryCall(
        call = call.clone(),
        delayRunner = delayRunner,
        retryParams = retryParams
    )

    inner class Callback(private val callback: retrofit2.Callback<R>) : retrofit2.Callback<R> {
        // The same Callback is reused for every clone, so this count spans all retries of one
        // enqueue.
        private var retryCount = 0

        override fun onResponse(call: Call<R>, response: Response<R>) {
            // The caller sees a non-2xx response only once retries are exhausted or refused.
            if (!response.isSuccessful && scheduleRetry(call, Result.success(response))) {
                return
            }
            callback.onResponse(call, response)
        }

        override fun onFailure(call: Call<R>, error: Throwable) {
            if (scheduleRetry(call, Result.failure<R>(error))) {
                return
            }
            callback.onFailure(call, error)
        }

        private fun scheduleRetry(call: Call<R>, reason: Result<*>): Boolean {
            // With maxRetries 3, the first request plus at most three clones run.
            if (call.isCanceled || retryCount >= retryParams.maxRetries) {
                return false
            }
            retryCount++
            val delayMs = retryParams.retryHandler.nextDelayMs(call.request(), reason, retryParams.intervalMs)
            // A negative delay stops retrying and passes this result to the caller.
            if (delayMs < 0L) {
                return false
            }

            if (delayMs > 0L) {
                // Launched in the runner's scope, not scheduled on it: the runner keeps one pending
                // run for all calls, so another call's retry would cancel this one.
                delayRunner.launch {
                    delay(delayMs)
                    enqueueRetry()
                }
            } else {
                enqueueRetry()
            }
            return true
        }

        private fun enqueueRetry() {
            val retry = this@RetrofitRetryCall.call.clone()
            activeCall = retry
            if (canceled) {
                retry.cancel()
            }
            retry.enqueue(this)
        }
    }

    /**
     * A delayed retry that has not started yet is cancelled as it starts, so it never reaches the
     * network; other calls' delayed retries are left alone.
     */
    override fun cancel() {
        canceled = true
        call.cancel()
        activeCall.cancel()
    }
}
