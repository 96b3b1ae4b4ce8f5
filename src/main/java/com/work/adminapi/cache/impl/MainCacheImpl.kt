/*
 * Keeps the last Main object in memory and mirrors it as JSON in a file under the cache directory,
 * so a new instance starts with the value saved before.
 */
package com.work.adminapi.cache.impl

import com.work.adminapi.model.Main
import com.work.adminapi.model.TopMatches
import java.io.File
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal class MainCacheImpl(private val cacheDir: File?) {

    private companion object {

        private const val KEY = "admin_cache_main_object_1745246031"
    }

    var main: Main? = null
        private set

    var json: String? = null

    var topMatches: TopMatches? = null

    /**
     * A missing directory, a missing or blank file, or a decoding error leaves main null. The
     * nullable serializer also turns a stored JSON null into null.
     */
    init {
        main = if (cacheDir != null && KEY.isNotBlank()) {
            val file = File(cacheDir, KEY)
            if (file.exists()) {
                val text = file.readText()
                if (text.isNotBlank()) {
                    try {
                        Json.decodeFromString(Main.serializer().nullable, text)
                    } catch (ignored: Throwable) {
                        null
                    }
                } else
                    null
            } else
                null
        } else
            null
    }

    fun saveMain(main: Main) {
        // Memory is updated before the write and write failures are swallowed, so main can be
        // newer than the file.
        this.main = main
        if (cacheDir != null && KEY.isNotBlank()) {
            try {
                val json = Json.encodeToString(Main.serializer(), main)
                File(cacheDir, KEY).writeText(json)
            } catch (ignored: Throwable) {
            }
        }
    }
}
