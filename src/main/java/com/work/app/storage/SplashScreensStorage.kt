/*
 * Saves a splash image by identifier and may throw IOException while doing so. It returns the
 * stored files, gives each screen's priority and delay, and clears shown counts. Both the save and
 * the clear calls return a Boolean.
 */
package com.work.app.storage

import com.work.app.model.LocalSplashScreen
import java.io.File
import java.io.IOException

interface SplashScreensStorage {
    @Throws(IOException::class)
    fun saveSplashScreen(
        identifier: String,
        image: ByteArray?
    ): Boolean

    fun getSplashScreenPriority(screen: LocalSplashScreen): Int
    fun getSplashScreenDelay(screen: LocalSplashScreen): Int
    fun getSplashScreenFiles(): List<File>

    fun clearShownCounts(): Boolean
}
