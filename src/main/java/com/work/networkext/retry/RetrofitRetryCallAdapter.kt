/*
 * Wraps each incoming call in a RetrofitRetryCall before handing it to the delegate adapter, so
 * retries sit beneath whatever type that adapter returns.
 */
package com.work.networkext.retry

import retrofit2.Call
import retrofit2.CallAdapter

internal class RetrofitRetryCallAdapter<R, T>(
    private val delayRunner: CoroutineDelayRunner,
    private val callAdapter: CallAdapter<R, T>,
    private val retryParams: RetryParams
) : CallAdapter<R, T> by callAdapter {
    override fun adapt(call: Call<R>): T {
        return callAdapter.adapt(RetrofitRetryCall(call, delayRunner, retryParams))
    }
}
