/*
 * Wraps the media3 default load error policy so every retry-delay and fallback query first logs
 * the failing exception's stack trace. Socket timeouts get a fixed retry delay, while all other
 * errors and all fallback decisions keep the default behaviour.
 */
package com.work.app.ui.liveVideosFlow.player

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import java.net.SocketTimeoutException

class BaseLoadErrorHandlingPolicy(
    private val videoLogger: VideoLogger
) : DefaultLoadErrorHandlingPolicy(){
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        videoLogger.log("LoadErrorHandlingPolicy.getRetryDelayMsFor() call, stackTrace: ${loadErrorInfo.exception.stackTraceToString()}")
        // Socket timeouts retry after a fixed 3000 ms instead of the default delay.
        return when (loadErrorInfo.exception!!) {
            is SocketTimeoutException -> 3000
            else -> super.getRetryDelayMsFor(loadErrorInfo)
        }
    }

    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
    ): LoadErrorHandlingPolicy.FallbackSelection? {
        videoLogger.log("LoadErrorHandlingPolicy.getFallbackSelectionFor() call, stackTrace: ${loadErrorInfo.exception.stackTraceToString()}")
        return super.getFallbackSelectionFor(fallbackOptions, loadErrorInfo)
    }
}
