/*
 * Sends error reports to Sentry and Crashlytics, but only when the remote error-report settings
 * are enabled. formatThrowable enriches a throwable with stored HTTP data into a keyed
 * ReportThrowable, hands it to the help-of-user repository, and drops it when its key overlaps a
 * configured notReportKeys entry. A dropped or disabled report returns DEFAULT_SENTRY_ID. logError
 * pairs two stored requests into one DeviceTokenException and sends it to Sentry in the background
 * on the IO dispatcher.
 */
package com.work.app.report.impl

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.work.app.captcha.CaptchaException
import com.work.app.model.DEFAULT_SENTRY_ID
import com.work.app.model.KoinHelper
import com.work.app.model.exception.DeviceTokenException
import com.work.app.model.exception.ReportThrowable
import com.work.app.model.exception.StoriesLoadException
import com.work.app.model.exception.StoriesVideoRenderException
import com.work.app.model.logger
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.ErrorReport
import com.work.app.repository.HelpOfUserRepository
import com.work.networkext.HttpDataStorage
import com.work.networkext.model.ErrorWithId
import com.work.networkext.model.HttpData

import io.sentry.Sentry

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ErrorReportImpl(
    private val httpDataStorage: HttpDataStorage,
    private val helpOfUserRepository: HelpOfUserRepository,
) : ErrorReport, CoroutineScope {

    /**
     * The context holds no Job, so each launch in logError starts a root coroutine on the IO pool
     * that nothing in this class cancels.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Lazy, so KoinHelper is consulted on first use rather than while the class is being
     * constructed.
     */
    private val remoteSettingsGetter: RemoteSettingsGetter by lazy { KoinHelper.remoteSettingsGetter }

    override fun logError(
        received: ErrorWithId,
        triggeredBy: ErrorWithId,
    ) {
        // Checked before launching, so when disabled no stored data is loaded and nothing is sent.
        val errorReportSettings = remoteSettingsGetter.errorReportSettings
        if (!errorReportSettings.isEnabled) {
            return
        }
        launch {
            // Failures while building the report are swallowed
            runCatching {
                val receivedData: HttpData? = httpDataStorage.loadData(received.requestId)
                val triggeredByData: HttpData? = httpDataStorage.loadData(triggeredBy.requestId)
                // If either request's data is missing from storage, nothing is sent or logged.
                if (receivedData != null && triggeredByData != null) {
                    // Uses fixed 65536 body limits instead of the remote config, and leaves the
                    // "key: " prefix off, unlike formatThrowable.
                    val config = HttpData.FormMessageConfig(65536, 65536)
                    val key1 = HttpData.buildKey(config, triggeredByData, triggeredBy.throwable, useKey = false)
                    val key2 = HttpData.buildKey(config, receivedData, received.throwable, useKey = false)
                    val key = "$key1 -> $key2"
                    val logString1 = triggeredByData.toLogString(config, triggeredBy.throwable)
                    val logString2 = receivedData.toLogString(config, received.throwable)
                    // The message is the combined key line, then the triggering request's log,
                    // then the received request's log.
                    val message = "$key\ntriggered by\n${logString1}received\n$logString2"
                    val reportThrowable = DeviceTokenException(
                        cause = received.throwable,
                        message = message,
                    )
                    // Only Sentry gets this report, and Crashlytics is not updated, unlike in
                    // reportException.
                    val sentryId = Sentry.captureException(reportThrowable).toString()
                    logger.log("eventId: $sentryId")
                    logger.log(message)
                }
            }
        }
    }

    override fun formatThrowable(throwable: Throwable): String {
        // Logged locally even when remote reporting is disabled.
        logger.error(throwable, tag = "ReportThrowable")
        val errorReportSettings = remoteSettingsGetter.errorReportSettings
        if (!errorReportSettings.isEnabled) {
            return DEFAULT_SENTRY_ID
        }

        // These three types skip HTTP enrichment, the help repository and notReportKeys filtering,
        // and go straight to Sentry and Crashlytics.
        when (throwable) {
            is CaptchaException -> return reportException(throwable)
            is StoriesLoadException -> return reportException(throwable)
            is StoriesVideoRenderException -> return reportException(throwable)
        }

        val config = remoteSettingsGetter.errorReportSettings
            .config.let { HttpData.FormMessageConfig(it.maxRequestBodyLength, it.maxResponseBodyLength) }

        // A throwable that is already a ReportThrowable is reused as is, keeping its own key.
        val reportThrowable = if (throwable is ReportThrowable) {
            throwable
        } else {
            val httpData: HttpData? = httpDataStorage.toHttpData(throwable)
            val key = HttpData.buildKey(config, httpData, throwable, useKey = true)
            // Without stored HTTP data, the key itself becomes the message.
            val info = httpData?.run { toLogString(config, throwable) } ?: key
            ReportThrowable(
                key = key,
                cause = throwable,
                message = info,
            )
        }


        // Runs before filtering, so the repository also receives errors skipped below.
        helpOfUserRepository.reportError(reportThrowable)

        val notReportKeys = remoteSettingsGetter.infoSettingsState.value.notReportKeys

        // The result is false if any entry contains the key or the key contains the entry,
        // ignoring case. For example, a key "GET /api/user 500" with entry "API/USER" gives false,
        // and an empty list gives true.
        val canSend = notReportKeys
            .fold(true) { canSend, notReportKey ->
                var result = canSend
                if (notReportKey.contains(reportThrowable.key, true)) {
                    result = false
                }
                if (reportThrowable.key.contains(notReportKey, true)) {
                    result = false
                }
                result
            }
        return if (canSend) {
            reportException(reportThrowable)
        } else {
            logger.log("skip error where: ${reportThrowable.key}")
            DEFAULT_SENTRY_ID
        }
    }

    /**
     * Sentry is called first so that its event id can be set as the Crashlytics key "errorId"
     * before the exception is recorded, which links the two reports.
     */
    private fun reportException(throwable: Throwable): String {
        val sentryId = Sentry.captureException(throwable).toString()
        crashlytics.setCustomKey("errorId", sentryId)
        crashlytics.recordException(throwable)
        logger.log("eventId: $sentryId")
        return sentryId
    }

}
