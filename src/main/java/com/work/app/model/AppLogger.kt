package com.work.app.model

import android.util.Log
import com.work.networkext.utils.Logger

/**
 * The app's log. Every call writes the message to logcat under its tag, LOG_TAG when none is given;
 * the many method names are the forms the callers use, they all log the same way.
 */
object AppLogger : Logger {
    const val LOG_TAG = "APP_LOG"

    override fun log(message: Any?) = log(message, LOG_TAG)

    fun log(message: Any?, tag: String) {
        Log.d(tag, message.toString())
    }

    override fun logWithTag(message: Any?, tag: String) = log(message, tag)

    fun logTagged(message: Any?, tag: String = LOG_TAG) = log(message, tag)

    fun debug(message: Any?, tag: String = LOG_TAG) = log(message, tag)

    fun d(message: Any?, tag: String = LOG_TAG) = log(message, tag)

    fun logD(message: Any?, tag: String = LOG_TAG) = log(message, tag)

    fun i(message: Any?, tag: String = LOG_TAG) = log(message, tag)

    fun b(message: Any?, tag: String = LOG_TAG) = log(message, tag)

    fun logException(throwable: Throwable, tag: String = LOG_TAG) {
        Log.e(tag, throwable.message, throwable)
    }

    fun error(message: Any?, tag: String = LOG_TAG) {
        if (message is Throwable) logException(message, tag) else Log.e(tag, message.toString())
    }
}

val logger: AppLogger get() = AppLogger
