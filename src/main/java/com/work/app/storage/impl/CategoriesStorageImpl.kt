/*
 * Caches category data as JSON files in the app's filesDir. Tags and info are decoded from disk on
 * every get and written on every set. Missing, blank or undecodable files fall back to Defaults
 * values. Pinned categories are a map from id to time in millis. The map is loaded once at
 * construction into a state flow. removeCategoryTag changes it on the IO dispatcher under a mutex,
 * writing the file before publishing. Serialization and write failures are printed and swallowed.
 */
package com.work.app.storage.impl

import android.app.Application
import com.work.adminapi.model.CategoriesInfo
import com.work.adminapi.model.CategoriesTags
import com.work.adminapi.model.Defaults
import com.work.app.storage.CategoriesStorage
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class CategoriesStorageImpl(private val application: Application) : CategoriesStorage, CoroutineScope {

    /**
     * Every launch from this scope runs on IO. The context holds no Job, so launched work has no
     * parent through which it could be cancelled.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    //pinned categories
    private val mutex = Mutex()
    /**
     * Loaded synchronously during construction. A missing, blank or undecodable file, or a JSON
     * null accepted by the nullable serializer, gives an empty map.
     */
    private val pinnedCategoriesState = MutableStateFlow(
        value = "pinned_categories_v1".read()
            ?.runCatching {
                return@runCatching Json.Default.decodeFromString(
                    deserializer = MapSerializer(String.serializer(), Long.serializer()).nullable,
                    string = this
                )
            }?.onFailure(Throwable::printStackTrace)?.getOrNull()
            ?: emptyMap()
    )
    private val pinnedCategoriesFlow by ::pinnedCategoriesState

    override val categoryCountsFlow: StateFlow<Map<String, Long>> get() {
        return pinnedCategoriesFlow
    }

    /**
     * No in-memory copy is kept, so each access reads and decodes the file again.
     */
    override var categoriesTags: CategoriesTags get() {
        return "cached_categories_tags_v1".read()
            ?.runCatching {
                return@runCatching Json.Default.decodeFromString(
                    deserializer = CategoriesTags.serializer().nullable,
                    string = this
                )
            }?.onFailure(Throwable::printStackTrace)?.getOrNull()
            ?: Defaults.emptyCategoriesTags
    }
        set(data) {
        "cached_categories_tags_v1".save {
            Json.Default.encodeToString(
                serializer = CategoriesTags.serializer(),
                value = data
            )
        }
    }

    /**
     * Toggles rather than only removes: an id that is present is removed, otherwise it is added
     * with the current time. For example, {a=100} with b at time 200 becomes {a=100, b=200}, and
     * calling again with a gives {b=200}. The change runs asynchronously, so the flow is not yet
     * updated when this returns.
     */
    override fun removeCategoryTag(pinnedCategoryId: String) {
        launch {
            // Any exception inside is swallowed. If one is thrown before compareAndSet, the flow
            // keeps its old map.
            runCatching {
                mutex.withLock {
                    // The flow is written only here and only under the mutex, so compareAndSet
                    // succeeds on the first pass.
                    do {
                        val currentState = pinnedCategoriesState.value
                        val nextState = currentState.toMutableMap()
                        nextState.apply {
                            if (containsKey(pinnedCategoryId)) {
                                remove(pinnedCategoryId)
                            } else {
                                put(pinnedCategoryId, System.currentTimeMillis())
                            }
                        }
                        "pinned_categories_v1".save {
                            Json.Default.encodeToString(
                                serializer = MapSerializer(String.serializer(), Long.serializer()),
                                value = nextState
                            )
                        }
                    } while (!pinnedCategoriesState.compareAndSet(currentState, nextState))
                }
            }
        }
    }

    /**
     * Follows the same read-every-time and fallback rules as categoriesTags, with
     * Defaults.emptyCategoriesInfo as the fallback.
     */
    override var categoriesInfo: CategoriesInfo get() {
        return "cached_categories_info_v1".read()
            ?.runCatching {
                return@runCatching Json.Default.decodeFromString(
                    deserializer = CategoriesInfo.serializer().nullable,
                    string = this
                )
            }?.onFailure(Throwable::printStackTrace)?.getOrNull()
            ?: Defaults.emptyCategoriesInfo
    }
        set(data) {
        "cached_categories_info_v1".save {
            Json.Default.encodeToString(
                serializer = CategoriesInfo.serializer(),
                value = data
            )
        }
    }

    /**
     * Treats the receiver as a file name under filesDir. A blank name, a missing file or blank
     * contents all give null, so callers use their defaults. Read exceptions are thrown before the
     * callers' runCatching.
     */
    private fun String.read(): String? {
        if (isBlank()) return null
        val file = File(application.filesDir, this)
        if (!file.exists()) return null
        val text = file.readText()
        return text.ifBlank { null }
    }

    // Encoding and writing failures are only logged
    private fun String.save(encode: () -> String) {
        // A blank name writes nothing. writeText replaces the whole file.
        if (isBlank()) return
        runCatching {
            // Encoding runs before the file is opened, so an encoding failure leaves the old file
            // untouched.
            val string = encode()
            File(application.filesDir, this).writeText(string)
        }.onFailure(Throwable::printStackTrace)
    }
}
