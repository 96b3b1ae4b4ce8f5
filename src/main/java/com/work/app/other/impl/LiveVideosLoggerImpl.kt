/*
 * Keeps a plain-text log in app storage, appending and deleting the file on background IO
 * coroutines. log and clear start fire-and-forget jobs that share one mutex, so a write and a
 * delete never run at once. sendLogs waits on that mutex before returning the bundle. Failures
 * inside those jobs are swallowed by runCatching.
 */
package com.work.app.other.impl

import android.app.Application
import com.work.app.model.FileBundle
import com.work.app.other.LiveVideosLogger
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LiveVideosLoggerImpl(
    application: Application,
) : LiveVideosLogger, CoroutineScope {
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO

    private val mutex = Mutex()

    // A log left over from a previous run is discarded on creation.
    private val logFileBundle = FileBundle(
        File(application.filesDir, "live_videos_log.txt"),
        "live_videos_log.txt",
        "text/plain",
    ).apply {
        if (file.exists()) {
            file.delete()
        }
    }

    override fun clear() {
        launch {
            runCatching {
                mutex.withLock {
                    if (logFileBundle.file.exists()) {
                        logFileBundle.file.delete()
                    }
                }
            }
        }
    }

    override fun log(message: String) {
        launch {
            runCatching {
                mutex.withLock {
                    // appendText adds no newline, so separators must be part of the message.
                    logFileBundle.file.appendText(message, Charsets.UTF_8)
                }
            }
        }
    }

    /**
     * Returns the shared bundle itself. Its file may not exist if nothing was logged or clear ran
     * last.
     */
    override suspend fun sendLogs() = mutex.withLock {
        logFileBundle
    }

    companion object
}
