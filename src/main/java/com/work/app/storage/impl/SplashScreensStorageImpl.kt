/*
 * Saves splash screen images as files in a directory under filesDir, and tracks how often each
 * splash id was shown. The counts are kept in preferences as one string of the form
 * id,count;id,count. getShownCounts parses that string for every other method.
 * getSplashScreenDelay increments or adds an entry and writes the string back,
 * getSplashScreenPriority only reads it, and clearShownCounts removes the key.
 */
package com.work.app.storage.impl

import android.app.Application
import android.content.SharedPreferences
import com.work.app.model.LocalSplashScreen
import com.work.app.storage.SplashScreensStorage
import com.work.app.util.removeKey
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable

internal class SplashScreensStorageImpl(
    application: Application,
    private val preferences: SharedPreferences,
) : SplashScreensStorage {

    /**
     * Resolves to null when the directory cannot be created or the path is not a directory, which
     * makes saves fail and listings come back empty.
     */
    private val splashScreensDir = File(application.filesDir, MAIN_SPLASH_SCREENS_DIRECTORY_NAME)
        .apply { if (!exists()) mkdirs() }
        .takeIf { it.isDirectory }

    /**
     * Returns false for a null or empty array, a missing directory or a blank name. Otherwise it
     * overwrites any file with the same name, and write errors propagate to the caller.
     */
    override fun saveSplashScreen(fileName: String, byteArray: ByteArray?): Boolean = when {
        byteArray == null -> false
        splashScreensDir == null -> false
        fileName.isBlank() -> false
        byteArray.isEmpty() -> false
        else -> {
            File(splashScreensDir, fileName).let { file ->
                FileOutputStream(file).use { out -> out.write(byteArray) }
            }

            true
        }
    }

    override fun getSplashScreenPriority(localSplashScreen: LocalSplashScreen): Int {
        // An id with no stored entry has priority 0.
        return getShownCounts().find { shownCount -> shownCount.id == localSplashScreen.id }?.shownCount ?: 0
    }

    /**
     * Example: with a stored value of a,2;b,5, id a becomes a,3;b,5 and the method returns 3. An
     * unknown id c is appended as c,1 and the method returns 1.
     */
    override fun getSplashScreenDelay(localSplashScreen: LocalSplashScreen): Int {
        val counts = getShownCounts()
        var isIdExists = false
        var result = defaultShownCount

        val newCounts = counts
            .map { count ->
                if (count.id == localSplashScreen.id) {
                    isIdExists = true
                    result = count.shownCount +1
                    ShownCount(id = count.id, shownCount = result)
                } else {
                    count
                }
            }
            .run {
                if (isIdExists) {
                    toMutableList()
                } else {
                    result = 1
                    toMutableList().apply { add(ShownCount(id = localSplashScreen.id, shownCount = result)) }
                }
            }

        preferences.edit()
            .putString(
                KEY_SPLASH_SCREENS_SHOWN_COUNTS,
                newCounts.joinToString(separator = ITEMS_DELIMITER) { shownCount ->
                    "${shownCount.id}$IN_ITEM_DELIMITER${shownCount.shownCount}"
                }
            )
            .apply()

        return result
    }

    /**
     * listFiles returns null when the directory is gone, which yields an empty list.
     */
    override fun getSplashScreenFiles(): List<File> = splashScreensDir?.listFiles()?.filterNotNull().orEmpty()

    override fun clearShownCounts(): Boolean {
        // Returns true only if at least one entry parses. A stored string in which every entry is
        // malformed is left in place and the method returns false.
        return if (getShownCounts().isNotEmpty()) {
            preferences.removeKey(KEY_SPLASH_SCREENS_SHOWN_COUNTS)
            true
        } else{
            false
        }
    }

    internal data class ShownCount(
        val id: String,
        val shownCount: Int,
    ): Serializable


    private fun getShownCounts(): List<ShownCount> {
        // Entries whose count is not an integer are dropped. For example, a,x;b,2 yields only b
        // with 2, and a,1,9 yields a with 1. Ids must not contain ; or , because those characters
        // split entries.
        return preferences.getString(KEY_SPLASH_SCREENS_SHOWN_COUNTS, null)
            ?.split(ITEMS_DELIMITER)
            ?.map { item ->
                item.split(IN_ITEM_DELIMITER).let { parts ->
                    val id = parts.getOrNull(0)
                    val shownCount = parts.getOrNull(1)?.toIntOrNull()
                    if (id != null && shownCount != null) ShownCount(id = id, shownCount = shownCount) else null
                }
            }
            ?.filterNotNull()
            .orEmpty()
    }

    private companion object {

        const val MAIN_SPLASH_SCREENS_DIRECTORY_NAME = "splash_screens"
        const val KEY_SPLASH_SCREENS_SHOWN_COUNTS = "splash_screens_shown_counts"
        const val ITEMS_DELIMITER = ";"
        const val IN_ITEM_DELIMITER = ","

        val defaultShownCount = 0
    }
}
