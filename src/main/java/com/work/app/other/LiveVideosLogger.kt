/*
 * Contract for collecting log messages, exporting them as a FileBundle through a suspending call,
 * and clearing them.
 */
package com.work.app.other

import com.work.app.model.FileBundle

interface LiveVideosLogger {
    fun log(message: String)
    suspend fun sendLogs(): FileBundle
    fun clear()
}
