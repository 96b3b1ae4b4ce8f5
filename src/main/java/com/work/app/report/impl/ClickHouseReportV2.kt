/*
 * Buffers analytics events in a JSON file in the app's files directory and uploads them in
 * batches. logEvent builds an EventMessage from the current user, AppsFlyer ID, country code,
 * device props and merged extras. Under the mutex, it then loads the stored EventRequest, appends
 * the message and writes the request back. A loop started in init launches an upload every 120
 * seconds; under the same mutex it loads the request, sends it when it holds events and deletes
 * the file. Both paths re-check the remote reporting conditions inside the lock, and all work runs
 * on Dispatchers.IO in the class's own scope.
 */
package com.work.app.report.impl

import android.app.Application
import android.os.Build
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.work.app.model.FileBundle
import com.work.app.model.FirstCall
import com.work.app.model.KoinHelper
import com.work.app.model.User
import com.work.app.model.toUpdateChannel
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.event.BaseClickHouseEventMessage
import com.work.app.repository.CountryCodeProvider
import com.work.clickhouseapiv2.model.DataSource
import com.work.clickhouseapiv2.model.DeviceAdditionalProps
import com.work.clickhouseapiv2.model.EventMessage
import com.work.clickhouseapiv2.request.EventRequest
import com.work.networkext.utils.SimpleLogger
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ClickHouseReportV2(
  private val application: Application,
  private val countryCodeProvider: CountryCodeProvider,
  private val remoteSettingsGetter: RemoteSettingsGetter,
) : AppReport, CoroutineScope {

  companion object {
    internal const val version = 0

    // Reads the pending request from disk, falling back to an empty one
    private fun loadRequest(v: ClickHouseReportV2) = try {
      // Any failure while reading or parsing, including malformed JSON, is logged and gives an
      // empty request, so a corrupt file is replaced on the next save from logEvent.
      val file = v.fileBundle.file

      if (file.exists().not()) {
        v.createEmptyRequest()
      } else {
        val data = file.readText()

        if (data.isBlank()) {
          v.createEmptyRequest()
        } else {
          // Gson returns null for content such as the JSON literal null, which also falls back to
          // an empty request.
          v.gson.fromJson(data, EventRequest::class.java) ?: v.createEmptyRequest()
        }
      }
    } catch (e: Throwable) {
      SimpleLogger.logWithTag(
        tag = "ClickHouseV2",
        message = e.toString(),
      )
      v.createEmptyRequest()
    }

    /**
     * When el is null, the same list instance is returned, possibly null. Otherwise a new mutable
     * copy gets el at its end, so [a] with b gives a new [a, b], and null with b gives [b].
     */
    internal fun <T> appendIfNotNull(
      v: ClickHouseReportV2,
      list: List<T>?,
      el: T?,
    ) = if (el == null) {
      list
    } else {
      val newList = list?.toMutableList() ?: mutableListOf()
      newList += el

      newList
    }

    /**
     * Overwrites the whole file with the serialized request. Failures are logged and swallowed, so
     * the caller carries on and that write is lost.
     */
    private fun saveRequest(v: ClickHouseReportV2, request: EventRequest) {
      try {
        v.gson.toJson(request).also { data ->
          v.fileBundle.file.writeText(text = data)
        }

        SimpleLogger.logWithTag(
          tag = "ClickHouseV2",
          message = request.totalCount().toString(),
        )
      } catch (e: Throwable) {
        SimpleLogger.logWithTag(
          tag = "ClickHouseV2",
          message = e.toString(),
        )
      }
    }
  }

  private val gson = Gson()

  /**
   * Guards the file so a save in logEvent cannot land between the upload loop's load and its
   * delete, where the new event would be removed unsent.
   */
  private val mutex = Mutex()
  private val firstCall = FirstCall(delay = 5000L)

  /**
   * The Koin lookup is deferred until the first isReportingEnabled call.
   */
  private val checkParamsLazy = lazy {
    KoinHelper.aCCheckParamsProvider
  }

  /**
   * The context has no Job, so the coroutines launched here have no parent that can cancel them.
   */
  override val coroutineContext: CoroutineContext = Dispatchers.IO

  /**
   * Stays null until setUser and is cleared again by flush; events logged meanwhile carry a null
   * login.
   */
  private var user = null as User?

  private val fileBundle = FileBundle(
    file = File(application.filesDir, "click_house_event_v2_request.json"),
    name = "click_house_event_v2_request.json",
    mimeType = "application/json",
  )

  /**
   * Built once at construction; if building it throws, every event carries null device props.
   */
  private val deviceAdditionalProps: DeviceAdditionalProps? = try {
    DeviceAdditionalProps(
      osVersion = "Android ${Build.VERSION.RELEASE ?: "unknown"} (${Build.VERSION.SDK_INT})",
      deviceModel = "${Build.BRAND} ${Build.MODEL}",
    )
  } catch (e: Throwable) {
    null
  }

  init {
    // Periodically sends the stored events
    flow<Unit> {
      // Each iteration launches the upload as its own coroutine and then waits 120,000 ms. A slow
      // send does not hold up the timer, and overlapping uploads queue on the mutex.
      while (true) {
        runCatching {
          firstCall.tryDelay()

          launch {
            runCatching {
              mutex.withLock {
                // Returning from launch inside withLock still releases the lock.
                if (isReportingEnabled().not()) return@launch

                val request = loadRequest(v = this@ClickHouseReportV2)

                // Nothing is sent, and the file, if present, is left in place.
                if (request.totalCount() == 0) {
                  // no need to send
                  SimpleLogger.logWithTag(
                    tag = "ClickHouseV2",
                    message = "no events",
                  )
                  return@withLock
                }

                SimpleLogger.logWithTag(
                  tag = "ClickHouseV2",
                  message = request.totalCount().toString(),
                )

                // If sendEvent throws, the exception leaves withLock before the delete and is
                // logged by the outer runCatching. The file stays, and its events are sent again
                // on the next tick.
                KoinHelper
                  .apiScope
                  .clickHouseV2Provider
                  .getApi()
                  .sendEvent(request = request)

                try {
                  // Deleting after the send means the next logEvent finds no file and starts from
                  // an empty request.
                  fileBundle
                    .file
                    .delete()

                  SimpleLogger.logWithTag(
                    tag = "ClickHouseV2",
                    message = "request file deleted",
                  )
                } catch (e: Throwable) {
                  SimpleLogger.logWithTag(
                    tag = "ClickHouseV2",
                    message = e.toString(),
                  )
                }
              }
            }.onFailure { e ->
              SimpleLogger.logWithTag(
                tag = "ClickHouseV2",
                message = e.toString(),
              )
            }
          }

          delay(120_000L)
        }
      }
    }.launchIn(this)
  }

  override fun setUser(user: User) {
    this.user = user
  }

  override fun logEvent(event: AppReport.Event) {
    // Checked early to skip building the message; it is checked again under the lock because the
    // settings can change while the coroutine waits.
    if (isReportingEnabled().not()) return

    if (event is BaseClickHouseEventMessage) {
      // A blank AppsFlyer UID becomes null. A missing country code becomes "UNKNOWN". In
      // additionalData, map plus lets the event's own extras override the channel and appsflyerId
      // keys, and an empty result is sent as null.
      val eventMessage = EventMessage(
        login = user
          ?.info
          ?.login,
        deviceId = AppsFlyerLib
          .getInstance()
          .getAppsFlyerUID(application)
          ?.takeIf { it.isNotBlank() },
        eventName = event.name,
        specificParams = event.getTracker(),
        timestampMs = System.currentTimeMillis(), // milliseconds
        countryCode = countryCodeProvider.countryCode ?: "UNKNOWN",
        deviceAdditionalProps = deviceAdditionalProps,
        additionalData = (
          BaseClickHouseEventMessage.normalizeExtras(
            mapOf(
              "channel" to KoinHelper
                .channelStorage
                .channel
                .toUpdateChannel(),
              "appsflyerId" to AppsFlyerLib
                .getInstance()
                .getAppsFlyerUID(KoinHelper.actualContextProvider.context)
                ?.ifBlank { null },
            ),
          ) + BaseClickHouseEventMessage.normalizeExtras(event.getExtras())
          ).takeIf { it.isNotEmpty() },
      )

      // Inside the lock, the request is rebuilt with a fresh dataSource from the current settings,
      // and only eventMessages gets the new message. Failures are caught by runCatching and not
      // logged.
      launch {
        runCatching {
          mutex.withLock {
            if (isReportingEnabled().not()) return@launch

            val request = loadRequest(v = this@ClickHouseReportV2)

            saveRequest(
              v = this@ClickHouseReportV2,
              request = EventRequest(
                dataSource = createDataSource(),
                betMessages = request.betMessages?.run {
                  // With el null, each of these stored lists passes through unchanged, including a
                  // null list.
                  appendIfNotNull(
                    v = this@ClickHouseReportV2,
                    list = this,
                    el = null,
                  )
                },
                cardMessages = request.cardMessages?.run {
                  appendIfNotNull(
                    v = this@ClickHouseReportV2,
                    list = this,
                    el = null,
                  )
                },
                userMessages = request.userMessages?.run {
                  appendIfNotNull(
                    v = this@ClickHouseReportV2,
                    list = this,
                    el = null,
                  )
                },
                clickMessages = request.clickMessages?.run {
                  appendIfNotNull(
                    v = this@ClickHouseReportV2,
                    list = this,
                    el = null,
                  )
                },
                depositMessages = request.depositMessages?.run {
                  appendIfNotNull(
                    v = this@ClickHouseReportV2,
                    list = this,
                    el = null,
                  )
                },
                withdrawMessages = request.withdrawMessages?.run {
                  appendIfNotNull(
                    v = this@ClickHouseReportV2,
                    list = this,
                    el = null,
                  )
                },
                pageVisitMessages = request.pageVisitMessages?.run {
                  appendIfNotNull(
                    v = this@ClickHouseReportV2,
                    list = this,
                    el = null,
                  )
                },
                guestClickMessages = request.guestClickMessages?.run {
                  appendIfNotNull(
                    v = this@ClickHouseReportV2,
                    list = this,
                    el = null,
                  )
                },
                eventMessages = appendIfNotNull(
                  v = this@ClickHouseReportV2,
                  list = request.eventMessages,
                  el = eventMessage,
                ),
              ),
            )
          }
        }
      }
    }
  }

  /**
   * Only forgets the user; events already stored on disk stay queued for upload.
   */
  override fun flush() {
    user = null
  }

  /**
   * Reads the current settings state on each call, so a saved request carries the origin and
   * platform in effect at the time of the save.
   */
  private fun createDataSource() = DataSource(
    domain = remoteSettingsGetter
      .infoSettingsState
      .value
      .clickHouseAnalyticSettingsV2
      .origin,
    platform = remoteSettingsGetter
      .infoSettingsState
      .value
      .clickHouseAnalyticSettingsV2
      .platform,
  )

  private fun createEmptyRequest() = EventRequest(
    dataSource = createDataSource(),
    betMessages = null,
    withdrawMessages = null,
    userMessages = null,
    eventMessages = null,
    clickMessages = null,
    depositMessages = null,
    cardMessages = null,
    guestClickMessages = null,
    pageVisitMessages = null,
  )

  /**
   * Evaluated against the current remote conditions each time it is called, with the lazily
   * resolved check params.
   */
  private fun isReportingEnabled(): Boolean {
    return remoteSettingsGetter
      .infoSettingsState
      .value
      .clickHouseAnalyticSettingsV2
      .conditions
      .check(
        params = checkParamsLazy
          .value
          .checkParams,
      )
  }
}
