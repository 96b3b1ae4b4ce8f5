/*
 * Reads a map of seen stories, keyed by story id, from a JSON file in the app's files directory
 * once, while the object is being constructed. It exposes the map as a read-only state flow and
 * through single-key lookups. A missing, blank or undecodable file gives an empty map. clear
 * deletes the file and resets the flow to an empty map, so collectors of seenStoriesFlow receive
 * the empty map.
 */
package com.work.app.storage.impl

import android.app.Application
import com.work.app.model.SeenStories
import com.work.app.storage.StoriesStatisticsStorage
import com.work.app.util.deleteFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.io.File

class StoriesStatisticsStorageImpl(
    internal val application: Application
): StoriesStatisticsStorage {

    internal val mutableSeenStories: MutableStateFlow<Map<String, SeenStories>> = MutableStateFlow(
        when {
            fileName.isBlank() -> null
            File(application.filesDir, fileName).exists() -> {
                val readText = File(application.filesDir, fileName).readText()

                if (readText.isBlank())
                    null
                else {
                    try {
                        // The nullable serializer lets a JSON null decode to null, and the elvis
                        // below turns that into an empty map; a decode failure is printed and
                        // handled the same way.
                        Json.decodeFromString(
                            MapSerializer(String.serializer(), SeenStories.serializer()).nullable,
                            readText
                        )
                    }
                    catch (exception: Throwable) {
                        exception.printStackTrace()

                        null
                    }
                }
            }
            else -> null
        } ?: mapOf()
    )
    private val seenStories: StateFlow<Map<String, SeenStories>> = mutableSeenStories

    override fun getSeenStories(storiesId: String): SeenStories? {
        // The lookup returns null for an id that is not in the current snapshot, including after
        // clear.
        return mutableSeenStories.value[storiesId]
    }

    override val seenStoriesFlow: StateFlow<Map<String, SeenStories>> get() {
        return seenStories
    }

    override fun clear() {
        deleteFile(application, fileName)

        mutableSeenStories.value = mapOf()
    }

    companion object {
        private const val fileName: String = "stories_statistics_seen_stories"
    }

}
