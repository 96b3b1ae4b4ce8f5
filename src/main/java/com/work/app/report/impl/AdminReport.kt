/*
 * Buffers report events in a JSON file in the app's files directory and uploads them in batches to
 * the admin event API from a background loop. logEvent converts each event and appends it to the
 * file, and a loop started in init calls trySendEvents every second, which throttles itself to one
 * attempt per 30 s using lastSentTime. Both paths read and rewrite the same file under sendMutex.
 * Each attempt sends the newest 100 events, writes the rest back and leaves the file untouched if
 * the send throws, so those events are tried again.
 */
package com.work.app.report.impl

import android.app.Application
import com.google.gson.Gson
import com.work.adminapi.api.EventApi
import com.work.app.model.FileBundle
import com.work.app.model.KoinHelper
import com.work.app.model.User
import com.work.app.model.logger
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.model.InfoSettings
import com.work.app.report.AppReport
import com.work.networkext.utils.describeThrowable
import java.io.File
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AdminReport(
    application: Application,
) : AppReport, CoroutineScope {

    /**
     * Every coroutine launched from this scope runs on the IO dispatcher, so file access and
     * network calls stay off the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val gson = Gson()
    private val sendMutex = Mutex()
    /**
     * Read and written only inside sendMutex; starting at zero lets the first check pass
     * immediately.
     */
    private var lastSentTime = 0L

    private val remoteSettingsGetter: RemoteSettingsGetter by lazy { KoinHelper.remoteSettingsGetter }
    private val acCheckParams: ACCheckParamsProvider by lazy { KoinHelper.aCCheckParamsProvider }

    /**
     * Only its file is used here, as the single store of pending events shared by logEvent and
     * trySendEvents.
     */
    private val fileBundle = FileBundle(
        File(application.filesDir, "admin_event_request.json"),
        "admin_event_request.json",
        "application/json"
    )

    init {
        launch {
            try {
                // Polling every second is cheap because trySendEvents returns early until 30 s
                // have passed, so uploads happen roughly every 30 s.
                delay(10000)
                trySendEvents()
                while (true) {
                    delay(1000)
                    trySendEvents()
                }
            } catch (e: Throwable) {
                // Reached only if something escapes trySendEvents, and the loop is not restarted,
                // so this instance stops uploading.
                logger.logWithTag("global events looper error", "AdminReport")
                logger.logWithTag(e, "AdminReport")
            }
        }
    }

    override fun setUser(user: User) {

    }

    override fun logEvent(event: AppReport.Event) {
        // Events logged while remote settings disable the report are dropped, not stored for
        // later.
        if (!isReportEnabled()) return

        launch {
            try {
                // Uses the same lock as trySendEvents, so a send cannot rewrite or delete the file
                // between this read and write and lose the appended event.
                sendMutex.withLock {
                    val curEvents = loadModel()

                    val eventsToSave = curEvents.events.toMutableList()
                    eventsToSave += event.toApiEvent()
                    val model = Model(eventsToSave)

                    try {
                        val json = gson.toJson(model)
                        fileBundle.file.writeText(json)
                    } catch (throwable: Throwable) {
                        logger.logWithTag(throwable, "AdminReport")
                    }
                }
            } catch (throwable: Throwable) { }
        }
    }

    override fun flush() {

    }

    private suspend fun trySendEvents() {
        sendMutex.withLock {
            val currentTime = System.currentTimeMillis()
            val differenceTime = currentTime - lastSentTime
            // For example, lastSentTime 100_000 and now 120_000 give 20_000, so nothing happens
            // until 130_000.
            if (differenceTime < 30_000) return@withLock

            if (!isReportEnabled()) {
                // Buffered events stay in the file and the 30 s wait restarts.
                lastSentTime = System.currentTimeMillis()
                return@withLock
            }

            try {
                val requestEvents = loadModel().events.toMutableList()
                if (requestEvents.isEmpty()) {
                    lastSentTime = System.currentTimeMillis()
                    return@withLock
                }
                if (requestEvents.size > 1) {
                    // Newest first, so when more than 100 are pending the most recent go out and
                    // older ones wait.
                    requestEvents.sortByDescending { it.timestamp }
                }

                // With 250 events, 100 are sent now and 150 written back, then 100 and 50 on later
                // rounds, after which the file is deleted.
                val chunk =
                    if (requestEvents.size > 100) requestEvents.subList(0, 100)
                    else requestEvents

                val apiProvider = KoinHelper.apiScope.adminProvider
                val adminApi = apiProvider.getApi()
                val eventApi = adminApi.eventApi
                // If this throws, the catch below skips the rewrite, so the same events are
                // retried on the next attempt.
                eventApi.sendEvents(chunk)
    
                logger.logWithTag("${chunk.size} have been sent", "AdminReport")
    
                try {
                    val rest = requestEvents.drop(chunk.size)
                    if (rest.isEmpty()) fileBundle.file.delete()
                    else fileBundle.file.writeText(gson.toJson(Model(rest)))
                } catch (throwable: Throwable) {
                    logger.logWithTag(throwable, "AdminReport")
                }
            } catch (throwable: Throwable) {
                logger.logWithTag("send attempt error (${throwable.describeThrowable()})", "AdminReport")
            }

            // Set after success and failure alike, so a failing endpoint is retried at most once
            // every 30 s.
            lastSentTime = System.currentTimeMillis()
        }
    }

    data class Model(val events: List<EventApi.Event>): Serializable

    /**
     * A missing, blank or unparseable file yields an empty model, and the next logEvent then
     * overwrites it.
     */
    private fun loadModel(): Model {
        val file = fileBundle.file
        return try {
            if (file.exists()) {
                val json = file.readText()
                if (json.isBlank()) emptyModel
                else gson.fromJson(json, Model::class.java)
            } else emptyModel
        } catch (throwable: Throwable) {
            logger.logWithTag(throwable, "AdminReport")
            emptyModel
        }
    }

    private fun isReportEnabled(): Boolean {
        // Read on every call, so a settings change applies from the next event or send attempt.
        val appSettings: InfoSettings = remoteSettingsGetter.infoSettingsState.value

        return appSettings.adminReportSettings.isAvailable(acCheckParams.checkParams)
    }

    companion object {
        private val emptyModel = Model(emptyList())

        /**
         * Parameter values become strings via toString, so the API receives a string map whatever
         * the original types.
         */
        private fun AppReport.Event.toApiEvent() = EventApi.Event(
            name,
            timestamp,
            parameters.map { it.key to it.value.toString() }.toMap(),
        )
    }
}
