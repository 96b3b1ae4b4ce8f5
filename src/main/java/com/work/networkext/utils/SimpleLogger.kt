package com.work.networkext.utils

/**
 * No-op Logger: both calls discard the message.
 */
object SimpleLogger : Logger {
    override fun log(message: Any?) {}
    override fun logWithTag(message: Any?, tag: String) {}
}
