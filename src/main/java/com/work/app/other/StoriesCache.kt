/*
 * Keeps two in-memory caches for story elements: decoded images keyed by element id, and video
 * files kept in a "stories_videos" folder under the app cache directory. At construction the
 * folder is created if needed and scanned. Each file whose name parses into a VideoFile and is
 * under 24 hours old is indexed in videoCache, and every other file is deleted. Lookups check that
 * the cached entry still matches the element's current URL and drop it on a mismatch.
 * ensureDirectory rebuilds the folder and index if the folder has vanished, and clearCaches
 * deletes the indexed files.
 */
package com.work.app.other

import android.app.Application
import coil3.Image
import com.work.adminapi.model.media.StoriesElement
import com.work.app.model.logger
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class StoriesCache(val application: Application) {

    internal val imageCache = ConcurrentHashMap<String, ImageWithUrl>()
    internal val videoCache = ConcurrentHashMap<String, VideoFile>()

    /**
     * Declared after both maps on purpose: initCacheDirectory clears and fills videoCache, so
     * moving this above them would run that code on a map that does not exist yet.
     */
    var videoDirectory: File = initCacheDirectory()

    companion object {
        // Reads back the name made by VideoFile.fileName, "<id>_url_<hash>_ts_<millis>" with an
        // optional ".<ext>". For example, "a1_url_-42_ts_5000.mp4" gives id a1, hash -42,
        // timestamp 5000 and extension mp4. Null is returned on any deviation: an id containing
        // "_url_", a blank id, a non-numeric hash or time, more than one dot, or an empty
        // extension.
        fun parseVideoFile(file: File): VideoFile? {
            val list = file.name.split("_url_")
            if (list.size != 2) return null
            val elementId = list[0].ifBlank { return null }
            val parts = list[1].split("_ts_")
            if (parts.size != 2) return null
            val urlHashCode = parts[0].toIntOrNull() ?: return null
            val timestamp = if (parts[1].contains(".")) {
                val suffixList = parts[1].split(".")
                if (suffixList.size != 2) return null
                suffixList[0].toLongOrNull() ?: return null
            } else {
                parts[1].toLongOrNull() ?: return null
            }
            val extension = if (parts[1].contains(".")) {
                val suffixList = parts[1].split(".")
                if (suffixList.size != 2) return null
                suffixList[1].ifBlank { return null }
            } else {
                null
            }
            return VideoFile(
                file = file,
                elementId = elementId,
                timestamp = timestamp,
                extension = extension,
                urlHashCode = urlHashCode
            )
        }
    }

    /**
     * Called before each video lookup. If the folder was removed, it is recreated and rescanned,
     * which also empties and rebuilds videoCache.
     */
    internal fun ensureDirectory() {
        if (videoDirectory.exists() && videoDirectory.isDirectory) return
        videoDirectory = initCacheDirectory()
    }

    private fun initCacheDirectory(): File {
        val videoDirectory = File(application.cacheDir, "stories_videos")

        when {
            videoDirectory.exists() && videoDirectory.isDirectory -> Unit
            // A plain file holds the folder's name, so it is deleted first so that mkdir can
            // succeed.
            videoDirectory.exists() -> {
                videoDirectory.delete()
                videoDirectory.mkdir()
            }
            else -> {
                videoDirectory.mkdir()
            }
        }

        videoCache.clear()

        // listFiles gives null when the path is not a readable directory, and the index then stays
        // empty.
        val fileList = videoDirectory.listFiles()
        if (fileList != null) {
            for (file in fileList) {
                val cacheFile = parseVideoFile(file) ?: run {
                    file.delete()
                    continue
                }
                val now = System.currentTimeMillis()
                // 1000*60*60*24 = 86,400,000 ms, which still fits in Int. Age is checked only
                // here, during a scan, and not in getVideoFile.
                if (now - cacheFile.timestamp > 1000 * 60 * 60 * 24) { // 24 hours TTL
                    file.delete()
                    continue
                }

                // Keyed by element id, so if two files share an id, the one listed later replaces
                // the entry while both stay on disk.
                videoCache[cacheFile.elementId] = cacheFile
            }
        }

        return videoDirectory
    }

    /**
     * Returns a file only when the index entry exists, the file is still on disk, and its id,
     * extension and URL hash match the element as it is now. Otherwise the entry is dropped and
     * null is returned.
     */
    fun getVideoFile(storiesElement: StoriesElement): File? {
        return when (storiesElement.type) {
            StoriesElement.Type.IMAGE -> null
            StoriesElement.Type.VIDEO -> {
                ensureDirectory()
                val elementId = storiesElement.id
                val cacheVideoFile = videoCache[elementId] ?: return null
                val videoFile = cacheVideoFile.file
                if (videoFile.exists().not()) {
                    videoFile.delete()
                    videoCache.remove(elementId)
                    return null
                }
                val expectedVideoFile = buildVideoFile(storiesElement)
                // file and timestamp are not compared: the expected one is built for the current moment
                val isEquals = cacheVideoFile.elementId == expectedVideoFile.elementId &&
                    cacheVideoFile.extension == expectedVideoFile.extension &&
                    cacheVideoFile.urlHashCode == expectedVideoFile.urlHashCode
                // For example, a file cached as "a1_url_-42_ts_5000.mp4" whose element URL now
                // ends in ".webm" fails on extension, so it is deleted.
                if (isEquals.not()) {
                    videoFile.delete()
                    videoCache.remove(elementId)
                    logger.logWithTag(
                        """
                    ---
                    Video file that try to get = $cacheVideoFile
                    But expected = $expectedVideoFile
                    So, delete not actual file
                    ---
                """.trimIndent(),
                        "STORIES_DEBUG_TAG"
                    )
                    return null
                }
                return videoFile
            }
        }
    }

    /**
     * A hit needs the stored url to equal the element's url exactly. A mismatch evicts the entry,
     * so the next call also misses.
     */
    fun getImage(storiesElement: StoriesElement): Image? {
        return when (storiesElement.type) {
            StoriesElement.Type.IMAGE -> {
                val elementId = storiesElement.id
                val imageWithUrl = imageCache[elementId] ?: return null
                val isEquals = imageWithUrl.url == storiesElement.url && imageWithUrl.elementId == elementId
                if (isEquals) {
                    imageWithUrl.image
                } else {
                    imageCache.remove(elementId)
                    null
                }
            }

            StoriesElement.Type.VIDEO -> null
        }
    }

    /**
     * Delegates to the getters, so a check can also evict stale entries and delete their files.
     */
    fun hasCached(storiesElement: StoriesElement): Boolean {
        return when (storiesElement.type) {
            StoriesElement.Type.IMAGE -> getImage(storiesElement) != null
            StoriesElement.Type.VIDEO -> {
                getVideoFile(storiesElement) != null
            }
        }
    }

    /**
     * Removes images older than 600,000 ms; one stored at now-600,001 goes. Removal is by each
     * entry's elementId, which matches the map key only if the key was the element id.
     */
    fun removeExpiredImages() {
        val timerDuration = 600_000L // 10 minutes
        val now = System.currentTimeMillis()
        val list = imageCache.values.filter { now - it.timestamp > timerDuration }
        list.forEach { imageCache.remove(it.elementId) }
    }

    /**
     * Deletes only files listed in videoCache; files in the folder that are not indexed stay.
     */
    fun clearCaches() {
        if (imageCache.isEmpty() && videoCache.isEmpty()) return
        videoCache.forEach { (_, videoFile) ->
            videoFile.file.delete()
        }
        videoCache.clear()
        imageCache.clear()
    }

    class ImageWithUrl(
        val url: String,
        val image: Image,
        val timestamp: Long,
        val elementId: String,
    )

    /**
     * fileName is the on-disk name parsed back by parseVideoFile, with no dot when extension is
     * null. Data-class equality includes file and timestamp, which is why getVideoFile compares
     * fields by hand.
     */
    data class VideoFile(
        val file: File,
        val elementId: String,
        val timestamp: Long,
        val extension: String?,
        val urlHashCode: Int,
    ) {
        val fileName = if (extension == null) {
            "${elementId}_url_${urlHashCode}_ts_$timestamp"
        } else {
            "${elementId}_url_${urlHashCode}_ts_$timestamp.$extension"
        }
    }

    /**
     * file is the directory itself and timestamp is the current time. The extension is the text
     * after the URL's last dot: "v.mp4?x=1" gives "mp4?x=1", and a URL with no dot gives the whole
     * URL.
     */
    internal fun buildVideoFile(storiesElement: StoriesElement): VideoFile {
        return VideoFile(
            file = videoDirectory,
            elementId = storiesElement.id,
            timestamp = System.currentTimeMillis(),
            extension = storiesElement.url.split(".").last(),
            urlHashCode = storiesElement.url.hashCode()
        )
    }
}
