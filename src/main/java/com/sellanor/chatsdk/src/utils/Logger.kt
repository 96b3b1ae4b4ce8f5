/*
 * Filters by enum order: a message is written when logLevel is at or below its level. NONE is
 * last, so it silences all three methods.
 */
package com.sellanor.chatsdk.src.utils

import android.util.Log

/**
 * The chat SDK's log, written to logcat from logLevel up.
 */
object Logger {
    enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, NONE }

    @JvmStatic
    var logLevel = LogLevel.ERROR

    private const val TAG = "LiveChat"

    fun v(message: String) {
        if (logLevel <= LogLevel.VERBOSE) Log.v(TAG, message)
    }

    fun d(message: String) {
        if (logLevel <= LogLevel.DEBUG) Log.d(TAG, message)
    }

    fun e(message: String, error: Throwable? = null) {
        if (logLevel <= LogLevel.ERROR) Log.e(TAG, message, error)
    }
}
