/*
 * Writes the category of each logged event to a text file in the app's files directory. The write
 * runs in a background coroutine, so logEvent returns at once. One mutex covers appending,
 * deleting and reading the file, so these never overlap. The log from the previous run is deleted
 * at startup. setUser and flush do nothing.
 */
package com.work.app.report.impl

import android.app.Application
import com.work.app.model.FileBundle
import com.work.app.model.User
import com.work.app.model.logger
import com.work.app.report.AppReport
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LocalEventsReport(application: Application) : AppReport, CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Held by every append, by deleteFileBundle and by getFileBundle.
     */
    private val mutex = Mutex()

    // The log from a previous run is discarded on creation
    private val fileBundle = FileBundle(
        File(application.filesDir, "local_events_log.txt"),
        "local_events_log.txt",
        "text/plain",
    ).apply {
        if (file.exists()) {
            file.delete()
        }
    }

    override fun setUser(user: User) {
        // empty block
    }

    override fun logEvent(event: AppReport.Event) {
        logger.log(event.category, "EVENT_DEBUG_TAG")

        launch {
            // A failed write is dropped without notice, so that event is lost, but the caller is
            // not affected.
            runCatching {
                mutex.withLock {
                    // Each entry is the category, a blank line and a separator line. For example,
                    // "login" adds "login\n\n-----\n".
                    fileBundle.file.appendText(event.category + "\n\n-----\n")
                }
            }
        }
    }

    override fun flush() {
        // empty block
    }

    /**
     * Returns true when no exception is thrown, including when there was no file. The next
     * logEvent creates the file again.
     */
    suspend fun deleteFileBundle(): Boolean = mutex.withLock {
        runCatching {
            if (fileBundle.file.exists()) {
                fileBundle.file.delete()
            }
        }
            .onFailure { it.printStackTrace() }
            .isSuccess
    }

    suspend fun getFileBundle(): FileBundle? {
        return mutex.withLock {
            // A missing or zero-length file gives null.
            if (fileBundle.file.exists() && fileBundle.file.length() > 0) {
                fileBundle
            } else {
                null
            }
        }
    }

    companion object
}
