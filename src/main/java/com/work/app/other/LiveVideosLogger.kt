package com.work.app.other

interface LiveVideosLogger {
    fun log(message: String)
    /**
     * Only sending suspends; log and clear are plain calls.
     */
    suspend fun sendLogs()
    fun clear()
}
