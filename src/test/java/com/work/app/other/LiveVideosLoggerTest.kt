/*
 * Checks how LiveVideosLoggerImpl handles its file. A log left in filesDir by an earlier run is
 * gone once a logger is made. log appends to the file, sendLogs hands out that file, and clear
 * deletes it. Writes and deletes are not awaited by the caller, so the test polls for them.
 */
package com.work.app.other

import android.app.Application
import com.work.app.other.impl.LiveVideosLoggerImpl
import com.work.app.ui.BUSY_MACHINE_WAIT_MILLIS
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The live-videos log that the player shares: a fresh file per run, appended to, cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveVideosLoggerTest {

    /**
     * Polls every 10 ms until the condition holds or BUSY_MACHINE_WAIT_MILLIS pass. It never fails
     * on a timeout; the assertion after it does.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + BUSY_MACHINE_WAIT_MILLIS
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Test
    fun logIsSharedAsFileAndClearedLeftoversOfEarlierRunsDropped() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        // This leftover from an earlier run must not survive; the logger's file does not exist
        // right after construction.
        File(application.filesDir, "live_videos_log.txt").writeText("earlier run\n")

        val logger = LiveVideosLoggerImpl(application)
        val file = logger.sendLogs().file
        assertFalse(file.exists())

        logger.log("player started\n")
        waitFor { file.exists() && file.readText().isNotEmpty() }
        // Only this run's text is there, without the leftover line.
        assertEquals("player started\n", logger.sendLogs().file.readText())

        logger.clear()
        waitFor { !file.exists() }
        assertFalse(logger.sendLogs().file.exists())
    }
}
