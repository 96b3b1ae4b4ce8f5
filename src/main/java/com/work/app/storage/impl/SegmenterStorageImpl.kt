/*
 * Keeps a set of string keys that were added to a list, and stores it as a JSON array in a file
 * under filesDir. The set is read from disk once, synchronously, when the object is built. After
 * that, setWasAddedToList adds a key and rewrites the whole file, while wasAddedToList only checks
 * the in-memory set. Both suspend functions lock the same mutex, so updates and lookups of the set
 * never interleave.
 */
package com.work.app.storage.impl

import android.app.Application
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class SegmenterStorageImpl(private val application: Application) {

    private val mutex = Mutex()

    // Restored from the JSON file in filesDir; an unreadable file leaves the set empty
    private var addedItems: Set<String> = run {
        var stored: Set<String>? = null
        if (ADDED_ITEMS_FILE_NAME.isNotBlank()) {
            val file = File(application.filesDir, ADDED_ITEMS_FILE_NAME)
            if (file.exists()) {
                val text = file.readText()
                if (!text.isBlank()) {
                    try {
                        // The serializer is nullable, so a file holding JSON null decodes to null
                        // and falls through to the empty set below.
                        stored = Json.decodeFromString(SetSerializer(String.serializer()).nullable, text)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        stored ?: emptySet()
    }

    suspend fun setWasAddedToList(key: String): Unit = mutex.withLock {
        // Adding a key that is already present leaves the set unchanged, but the file is still
        // rewritten.
        addedItems += key
        if (ADDED_ITEMS_FILE_NAME.isNotBlank()) {
            try {
                val text = Json.encodeToString(SetSerializer(String.serializer()), addedItems)
                File(application.filesDir, ADDED_ITEMS_FILE_NAME).writeText(text)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    suspend fun wasAddedToList(key: String): Boolean = mutex.withLock {
        key in addedItems
    }

    private companion object {
        const val ADDED_ITEMS_FILE_NAME = "asi_phones"
    }
}
