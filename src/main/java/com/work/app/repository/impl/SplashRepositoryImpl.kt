/*
 * Picks a splash screen to show from image files already saved on the device, and keeps those
 * files in step with the server's list. getSplashScreen scans the stored files, deletes expired or
 * unreadable ones, and returns a random eligible screen with its decoded bitmap. clearSplashScreen
 * runs in the background on this class's own scope. It deletes stored files the server no longer
 * lists and downloads the missing ones. The two methods meet only in SplashScreensStorage, whose
 * file names come from generateFileName on each server entry. Both methods do nothing when the
 * remote splash screen setting is disabled.
 */
package com.work.app.repository.impl

import android.graphics.BitmapFactory
import com.work.app.mapper.SplashScreensMapper
import com.work.app.model.LocalSplashScreen
import com.work.app.model.LocalSplashScreenWrapper
import com.work.app.model.generateFileName
import com.work.app.model.logger
import com.work.app.network.ApiScope
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.SplashRepository
import com.work.app.storage.SplashScreensStorage
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashRepositoryImpl(
    private val apiScope: ApiScope,
    private val splashScreensMapper: SplashScreensMapper,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val splashScreensStorage: SplashScreensStorage
) : SplashRepository, CoroutineScope {

    /**
     * Every coroutine started by clearSplashScreen runs on the IO dispatcher under this single
     * Job.
     */
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.IO

    /**
     * Returns null when the feature is off, when no screen qualifies, or when anything throws
     * along the way.
     */
    override fun getSplashScreen(): LocalSplashScreenWrapper? {
        if (!remoteSettingsGetter.infoSettingsState.value.remoteSplashScreenSettings.enabled) {
            return null
        }
        return try {
            val now = System.currentTimeMillis()
            val filesToDelete = mutableListOf<File>()
            val actualSplashScreens = mutableListOf<LocalSplashScreen>()
            splashScreensStorage.getSplashScreenFiles().forEach {
                val localSplashScreen = splashScreensMapper.mapSplashScreen(it)
                if (localSplashScreen != null) {
                    // A screen has three outcomes, judged against one captured time. With startsAt
                    // 100 and endsIn 200: at now 250 the file is deleted; at now 150 the screen is
                    // a candidate; at now 50 it is skipped but its file is kept for later.
                    if (now > localSplashScreen.endsIn) {
                        logger.log("Too old: ${localSplashScreen.file.name}", TAG)
                        filesToDelete.add(it)
                    } else if (now >= localSplashScreen.startsAt) {
                        actualSplashScreens.add(localSplashScreen)
                    }
                } else {
                    // A file the mapper cannot turn into a screen is treated as garbage and
                    // deleted together with the expired ones.
                    logger.log("Cannot create local splash screen for file: ${it.name}", TAG)
                    filesToDelete.add(it)
                }
            }
            // The value from getSplashScreenPriority is the shown count here. A screen stays
            // eligible only while it is strictly below maxShownCount, so a maxShownCount of 0
            // never qualifies.
            val filteredActualSplashScreens = actualSplashScreens.filter {
                val localSplashScreenShownCount = splashScreensStorage.getSplashScreenPriority(it)
                logger.log(
                    "Screen ${it.id} shown $localSplashScreenShownCount times, max = ${it.maxShownCount}",
                    TAG
                )
                localSplashScreenShownCount < it.maxShownCount
            }
            logger.log("Files to delete: ${filesToDelete.joinToString { it.name }.ifBlank { "empty" }}", TAG)
            logger.log(
                "Actual splash screens ids: ${actualSplashScreens.joinToString { it.id }.ifBlank { "empty" }}",
                TAG
            )
            logger.log(
                "Actual splash screens ids (filtered by maxShownCount): ${
                    filteredActualSplashScreens.joinToString { it.id }.ifBlank { "empty" }
                }", TAG
            )
            // Deletion happens only after the scan, so the list being walked is not changed during
            // iteration.
            filesToDelete.forEach {
                it.delete()
            }
            // When several screens qualify, one is chosen uniformly at random on each call.
            val screen = filteredActualSplashScreens.randomOrNull()
            if (screen != null) {
                // The value from getSplashScreenDelay is passed to the wrapper as shownCount.
                val delay = splashScreensStorage.getSplashScreenDelay(screen)
                LocalSplashScreenWrapper(
                    bitmap = BitmapFactory.decodeFile(screen.file.absolutePath),
                    screen = screen,
                    shownCount = delay
                )
            } else {
                null
            }
        } catch (t: Throwable) {
            logger.log(t, TAG)
            null
        }
    }

    /** Drops the stored splash screens that the server no longer lists and fetches the new ones. */
    override fun clearSplashScreen() {
        if (!remoteSettingsGetter.infoSettingsState.value.remoteSplashScreenSettings.enabled) {
            return
        }
        this.launch {
            try {
                // If this request fails, the outer catch logs the error and no local file is
                // touched.
                val ss = apiScope.adminProvider.getApi().splashScreensApi.getSplashScreens()
                val filesToDelete = mutableListOf<File>()
                val filesToPreserve = mutableSetOf<String>()
                val fileNames = ss.map {
                    it.generateFileName()
                }
                // A stored file is kept only if its name exactly equals a generated name from the
                // server list. Everything else is deleted, including files the mapper could still
                // read.
                splashScreensStorage.getSplashScreenFiles().forEach {
                    if (fileNames.contains(it.name)) {
                        filesToPreserve.add(it.name)
                    } else {
                        filesToDelete.add(it)
                    }
                }
                filesToDelete.forEach {
                    it.delete()
                }
                ss.forEach {
                    val name = it.generateFileName()
                    if (!filesToPreserve.contains(name)) {
                        // Each missing image downloads in its own coroutine on this class's scope,
                        // so the summary logs below can run before any download finishes.
                        this@SplashRepositoryImpl.launch {
                            try {
                                // A new OkHttpClient is built for each download. The body bytes,
                                // possibly null, are passed to saveSplashScreen as they are.
                                val bytes = OkHttpClient().newCall(
                                    Request.Builder().url(it.url).build()
                                ).execute().body?.bytes()
                                val saved = splashScreensStorage.saveSplashScreen(name, bytes)
                                logger.log("Loaded and saved($saved) image for $name", TAG)
                            } catch (e: Throwable) {
                                // A failed download is skipped silently
                            }
                        }
                    }
                }
                logger.log("Files to delete: ${filesToDelete.joinToString { it.name }.ifBlank { "empty" }}", TAG)
                logger.log("Loaded splash screens: ${ss.joinToString { it.url }.ifBlank { "empty" }}", TAG)
            } catch (t: Throwable) {
                logger.log(t, TAG)
            }
        }
    }

    companion object {
        private const val TAG = "SplashScreen"
        const val DEFAULT_PRIORITY = 0
    }

}
