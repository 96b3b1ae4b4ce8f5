/*
 * Lets a policy choose each retry's delay from the request and the failure reason.
 */
package com.work.networkext.retry

import okhttp3.Request

interface RetryHandler {
    /**
     * 重试延迟的间隔毫秒，当 <0 时将不会再重试此请求
     */
    fun nextDelayMs(request: Request, reason: Result<*>, defaultIntervalMs: Long): Long
}
