/*
 * Sends app reports to Firebase Analytics and Crashlytics. On construction it tags both with a
 * signing-certificate fingerprint, which is also stored in AppSession.sessionTag, and it sets an
 * install id from region storage on Crashlytics. It then starts two collectors on the IO
 * dispatcher. One copies each emitted setting into an analytics user property, and the other
 * records the main API URL as a Crashlytics key. After that, setUser attaches the user's identity
 * and logEvent forwards events.
 */
package com.work.app.report.impl

import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.work.app.AppSession
import com.work.app.model.SettingModel
import com.work.app.model.User
import com.work.app.model.betCurrency
import com.work.app.model.logger
import com.work.app.model.toTechnicalInformation
import com.work.app.other.ApiUrlsHolder
import com.work.app.report.AppReport
import com.work.app.repository.UserPropertiesRepository
import com.work.app.storage.CommonStorage
import java.security.MessageDigest
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FirebaseReport(
    application: Application,
    commonStorage: CommonStorage,
    userPropertiesRepository: UserPropertiesRepository
) : AppReport, CoroutineScope {

    /**
     * With only a dispatcher and no Job, each launchIn coroutine has no parent, so a failure in
     * one collector does not cancel the other.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Makes calls to sendSettingModel that overlap set their properties one at a time.
     */
    private val mutex: Mutex = Mutex()

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    init {
        // Reads the region value once, so the key is set only if a value is already present at
        // construction.
        commonStorage.regionFlow.value?.let { crashlytics.setCustomKey("install_id", it) }

        // SHA fingerprint of the first signing certificate without colons, reversed; fallback values when absent or on error.
        val appTag = try {
            val signatures = ArrayList<String>()
            val signaturesArray = application.packageManager.getPackageInfo(
                "net.example.client", PackageManager.GET_SIGNATURES
            ).signatures

            if (null != signaturesArray) for (sg in signaturesArray) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(sg.toByteArray())
                val byteData: ByteArray = md.digest()
                val sb = StringBuilder()
                for (i in byteData.indices) {
                    if (i != 0) sb.append(":");
                    // The mask turns a signed byte into the range 0..255: byte -1 gives "ff", and
                    // byte 10 gives "a", which the next line pads to "0a".
                    val str: String = Integer.toHexString(byteData[i].toInt() and 0xFF);
                    if (str.length == 1) sb.append(0);
                    sb.append(str);
                }

                signatures.add(sb.toString());
            }
            // Only the first certificate's fingerprint is used, e.g. "AB:0C" becomes "ab:0c", then
            // "ab0c", then "c0ba".
            signatures
                .firstOrNull()
                ?.lowercase()
                ?.replace(":", "")
                ?.reversed()
                ?: "5172db5a45c3e677c787cd1424ec22c74683834b0"


        } catch (throwable: Throwable) {
            "5172db5a45c3e677c787cd1424ec22c74683834b1"
        }

        AppSession.sessionTag = appTag

        analytics.setUserProperty("app_info", appTag)
        crashlytics.setCustomKey("app_info", appTag)

        userPropertiesRepository.userSettingsFlow
            .onEach(::sendSettingModel)
            .launchIn(this)

        // Captured by the lambda below, so null values and repeats of the same URL do not set the
        // key again.
        var lastApiUrl: String? = null

        ApiUrlsHolder
            .urlsFlow.map { it.mainApiUrl.value }
            .onEach { url ->
                if (url != null && url != lastApiUrl) {
                    lastApiUrl = url
                    logger.log("set api url = " + url, FIREBASE_DEBUG_TAG)
                    crashlytics.setCustomKey("api_url", url)
                }
            }
            .launchIn(this)
    }

    /**
     * Errors are logged and swallowed so that a failing property does not end the collector and
     * later settings still get sent.
     */
    private suspend fun sendSettingModel(setting: SettingModel) {
        try {
            mutex.withLock {
                logger.log(
                    "send user properties ${setting.key} = ${setting.value}",
                    FIREBASE_DEBUG_TAG
                )

                analytics.setUserProperty(setting.key, setting.value)
            }
        } catch (throwable: Throwable) {
            logger.log(throwable, FIREBASE_DEBUG_TAG)
        }
    }

    /**
     * The login serves as the user id in both services, and the bet currency code is sent as an
     * analytics property.
     */
    override fun setUser(user: User) {
        val userId = user.info.login
        analytics.setUserId(userId)
        crashlytics.setUserId(userId)
        crashlytics.setCustomKey("additional_tech_info", user.toTechnicalInformation())

        val currency = user.betCurrency.code
        analytics.setUserProperty("currency", currency)
    }

    override fun logEvent(event: AppReport.Event) {
        val bundle: Bundle = event.toBundle()

        // The event's name becomes the analytics event name, and its bundle holds the parameters.
        analytics.logEvent(event.name, bundle)
    }

    override fun flush() {
    }

    private companion object {
        const val FIREBASE_DEBUG_TAG = "FIREBASE_DEBUG_TAG"
    }
}
