/*
 * Loads story elements for display: images through Coil's singleton image loader, and videos by
 * streaming the element URL over a Retrofit/OkHttp client into a file in the stories cache
 * directory. Both loaders first check a cache, which is Coil's memory cache keyed by element id
 * for images and StoriesCache.getVideoFile for videos, and call whenSuccess at once on a hit. On a
 * miss they call whenLoading, then launch a coroutine in the caller's scope that later reports
 * through whenSuccess or whenError. Loaded images go into StoriesCache.imageCache, while a video
 * goes into videoCache only when its parsed file name matches the one built for the element. A
 * type mismatch is reported through whenError without loading.
 */
package com.work.app.other

import android.app.Application
import coil3.Image
import coil3.SingletonImageLoader
import coil3.memory.MemoryCache
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.work.adminapi.model.media.StoriesElement
import com.work.app.model.exception.StoriesLoadException
import com.work.app.model.logger
import com.work.app.util.createInterceptors
import com.work.app.util.formatBytes
import com.work.networkext.utils.createRetrofitBuilder
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * storiesCache is shared state: the image path writes imageCache, and the video path reads files,
 * creates them in videoDirectory and writes videoCache.
 */
class StoriesElementLoader(
    private val application: Application,
    private val storiesCache: StoriesCache,
) {

    interface RetrofitApi {

        @GET
        @Streaming
        suspend fun downloadStream(
            @Url fileUrl: String
        ): ResponseBody

    }

    /**
     * Built once per loader, with read, write and connect timeouts of 15 seconds each; the
     * interceptors from createInterceptors are added in the order they are returned.
     */
    private val retrofitApi = createRetrofitBuilder(
        url = "https://google.com/" // base url is required by Retrofit, requests pass the full @Url
    ).client(
        OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .apply { createInterceptors().forEach(::addInterceptor) }
            .build()
    ).build()
        .create(RetrofitApi::class.java)

    /**
     * On a memory-cache hit, whenSuccess runs synchronously on the calling thread and whenLoading
     * is never called; otherwise whenLoading runs first and the result arrives later through the
     * request listener.
     */
    fun loadImageWithCoil(
        element: StoriesElement,
        whenLoading: () -> Unit,
        whenSuccess: (Image) -> Unit,
        whenError: (Throwable) -> Unit,
        coroutineScope: CoroutineScope,
    ) {
        if (element.type == StoriesElement.Type.IMAGE) {
            val imageLoader = SingletonImageLoader.get(application)
            // The lookup uses the same element-id key that the request below sets with
            // memoryCacheKey, so an image loaded once is found here next time; a null memoryCache
            // counts as a miss.
            val memoryCachedImage = imageLoader.memoryCache?.get(
                MemoryCache.Key(element.id)
            )

            if (memoryCachedImage != null) {
                whenSuccess(memoryCachedImage.image)
            } else {
                whenLoading()
                // Only onSuccess and onError are overridden, so if the request is cancelled with
                // coroutineScope, neither whenSuccess nor whenError is called.
                coroutineScope.launch {
                    val request = ImageRequest.Builder(application)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .memoryCacheKey(element.id)
                        .listener(
                            object : ImageRequest.Listener {
                                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                    // The type was already checked above, so only the IMAGE branch
                                    // can run here.
                                    when (element.type) {
                                        StoriesElement.Type.IMAGE -> {
                                            // The entry stores the url and load time with the
                                            // image, keyed by element id, the same key the memory
                                            // cache uses.
                                            storiesCache.imageCache.put(
                                                element.id,
                                                StoriesCache.ImageWithUrl(
                                                    url = element.url,
                                                    image = result.image,
                                                    timestamp = System.currentTimeMillis(),
                                                    elementId = element.id
                                                )
                                            )
                                        }

                                        StoriesElement.Type.VIDEO -> Unit
                                    }

                                    whenSuccess(result.image)
                                }

                                override fun onError(request: ImageRequest, result: ErrorResult) {
                                    // Wrapping Coil's throwable with the element lets the log and
                                    // the caller see which element failed.
                                    val exception = StoriesLoadException(
                                        element = element,
                                        parent = result.throwable
                                    )

                                    logger.logWithTag(
                                        exception,
                                        "STORIES_DEBUG_TAG"
                                    )

                                    whenError(exception)
                                }
                            }
                        )
                        .data(element.url)
                        .build()

                    // The returned result is ignored; outcomes reach the caller only through the
                    // listener.
                    imageLoader.execute(request)
                }
            }
        } else
            whenError(
                IllegalStateException(
                    "Attempt to load image, but story element type = VIDEO"
                )
            )
    }

    /**
     * Unlike the image path, the file is created and opened before whenLoading, so setup failures
     * reach whenError as the raw throwable, unwrapped and unlogged.
     */
    fun loadVideo(
        element: StoriesElement,
        whenLoading: () -> Unit,
        whenError: (Throwable) -> Unit,
        whenSuccess: (File) -> Unit,
        coroutineScope: CoroutineScope,
    ) {
        if (element.type == StoriesElement.Type.VIDEO) {
            val storiesVideoCache = storiesCache
            val cachedFile = storiesVideoCache.getVideoFile(element)

            if (cachedFile != null) {
                whenSuccess(cachedFile)
            } else {
                // Declared outside the try so the coroutine can use them; the return in the catch
                // is what guarantees both are assigned afterwards.
                val videoFile: File
                val outputStream: FileOutputStream

                try {
                    storiesVideoCache.ensureDirectory()
                    // createNewFile leaves an existing file in place, but opening the output
                    // stream truncates it, so a leftover file with the same name is overwritten.
                    videoFile = File(
                        storiesVideoCache.videoDirectory,
                        storiesVideoCache.buildVideoFile(element).fileName
                    ).also { file -> file.createNewFile() }

                    outputStream = videoFile.outputStream()
                } catch (t: Throwable) {
                    whenError(t)
                    return
                }

                whenLoading()
                coroutineScope.launch {
                    // runCatching catches every Throwable, including coroutine cancellation, so a
                    // cancelled download also goes through onFailure and deletes the partial file.
                    val result = runCatching {
                        val requestStartAt = System.currentTimeMillis()
                        var writeOperationsCount = 0
                        // The first log only measures the time until the response is returned,
                        // because the body is streamed afterwards.
                        val responseBody = retrofitApi.downloadStream(element.url)
                        // use closes the response body even if copying throws; the file stream is
                        // closed separately in onFailure or onSuccess.
                        responseBody.use { _ ->

                            logger.logWithTag(
                                """
                            Stories video element: ${element.id}, ${element.url}
                            Request took: ${(System.currentTimeMillis() - requestStartAt) / 1_000f} seconds
                        """.trimIndent(),
                                "STORIES_DEBUG_TAG"
                            )

                            val inputStream = responseBody.byteStream()
                            val buffer = ByteArray(256 * 1024) // 256 KB
                            var bytesRead: Int

                            // writeOperationsCount counts loop passes: a 1 MB body read in full
                            // 256 KB chunks gives 4, and shorter reads raise the count.
                            while (
                                inputStream.read(buffer).also { bytesRead = it } != -1
                            ) {
                                writeOperationsCount++
                                outputStream.write(buffer, 0, bytesRead)
                            }
                        }

                        logger.logWithTag(
                            """
                        Stories video element: ${element.id}, ${element.url}
                        "Write" operations count: $writeOperationsCount
                        Final file size: ${videoFile.length().formatBytes()}
                        Total took: ${(System.currentTimeMillis() - requestStartAt) / 1_000f} seconds
                    """.trimIndent(),
                            "STORIES_DEBUG_TAG"
                        )
                    }.onFailure { t ->
                        try {
                            // Cleanup errors are swallowed so whenError still runs, and deleting
                            // the file leaves no partial download in the directory.
                            outputStream.flush()
                            outputStream.close()
                            videoFile.delete()
                        } catch (t1: Throwable) {
                            // ignore
                        }

                        // The same wrapping as the image path, so callers get a
                        // StoriesLoadException for download failures.
                        StoriesLoadException(
                            element = element,
                            parent = t
                        ).also { exception ->
                            logger.logWithTag(exception, "STORIES_DEBUG_TAG")
                            whenError(exception)
                        }
                    }.onSuccess {
                        // Flush or close errors are ignored here, so whenSuccess can still run
                        // after a failed final flush.
                        try {
                            outputStream.flush()
                            outputStream.close()
                        } catch (t1: Throwable) {
                            // ignore
                        }

                        // Only the VIDEO branch can run, because of the type check at the top.
                        when (element.type) {
                            StoriesElement.Type.IMAGE -> Unit

                            StoriesElement.Type.VIDEO -> {
                                storiesVideoCache.ensureDirectory()
                                // A null result means the file is not cached, but whenSuccess
                                // still receives it below.
                                val parsedVideoFile = StoriesCache.parseVideoFile(videoFile)

                                if (parsedVideoFile != null) {
                                    val expectedVideoFile = storiesVideoCache.buildVideoFile(element)

                                    // the downloaded file is cached only if its parsed name matches the expected one
                                    if (
                                        parsedVideoFile.elementId == expectedVideoFile.elementId &&
                                        parsedVideoFile.urlHashCode == expectedVideoFile.urlHashCode &&
                                        parsedVideoFile.extension == expectedVideoFile.extension
                                    ) {
                                        // Keyed by element id, so a later download for the same
                                        // element replaces the earlier entry.
                                        storiesVideoCache.videoCache.put(element.id, parsedVideoFile)
                                    } else {
                                        logger.logWithTag(
                                            """
                    ---
                    Video file that try to save = $parsedVideoFile
                    But expected = $expectedVideoFile
                    ---
                """.trimIndent(),
                                            "STORIES_DEBUG_TAG"
                                        )
                                    }
                                }
                            }
                        }

                        // The caller gets the file whether or not it was cached, so it can be
                        // played at once.
                        whenSuccess(videoFile)
                    }
                }
            }
        } else
            whenError(
                StoriesLoadException(
                    element = element,
                    parent = IllegalStateException(
                        "Attempt to load video, but story element type = IMAGE"
                    )
                ).also { logger.logWithTag(it, "STORIES_DEBUG_TAG") }
            )
    }

}
