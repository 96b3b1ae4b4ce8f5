/*
 * Holds the current Firebase and HMS push tokens, each in a state flow seeded from
 * SharedPreferences. The constructor refreshes both from their services in coroutines on
 * Dispatchers.IO. Each refresh waits (5000 ms on first launch, 500 ms afterwards), checks that the
 * service is available, fetches a token, publishes it, saves it and reports it through a bridge.
 * When the service is unavailable or returns a blank token, only the saved key is removed and the
 * flow keeps its old value. setPushToken cancels the pending refresh for that token type and sets
 * the flow directly, without saving. pushToken reads the flow that matches the app's mobile
 * service type.
 */
package com.work.app.storage.impl

import android.app.Application
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.aaid.HmsInstanceId
import com.work.app.BaseApplication
import com.work.app.model.MobileServiceType
import com.work.app.model.PushToken
import com.work.app.model.logger
import com.work.app.services.OurFirebaseTokenBridge
import com.work.app.services.OurHmsTokenBridge
import com.work.app.storage.PushTokenStorage
import com.work.app.util.isGoogleServicesAvailable
import com.work.app.util.isHuaweiServicesAvailable
import com.work.app.util.putBoolean
import com.work.app.util.putString
import com.work.app.util.removeKey
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

private const val TAG = "PUSH_DEBUG_TAG"

class PushTokenStorageImpl(
    private val application: Application,
    private val preferences: SharedPreferences,
) : PushTokenStorage, CoroutineScope {
    /**
     * The context holds no Job, so launched coroutines have no shared parent and are cancelled
     * only through the fields below.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val hmsTokenState: MutableStateFlow<PushToken.HMS?>
    override val hmsTokenFlow: StateFlow<PushToken.HMS?>
    private val firebaseTokenState: MutableStateFlow<PushToken.Firebase?>
    override val firebaseTokenFlow: StateFlow<PushToken.Firebase?>

    /**
     * Kept so that setPushToken can stop a refresh that is still waiting or fetching.
     */
    private var hmsRefreshJob: Job? = null
    private var firebaseRefreshJob: Job? = null

    init {
        val hmsToken =
            preferences.getString(Keys.HMS_TOKEN_KEY, null)?.takeIf(String::isNotBlank)
        hmsTokenState = MutableStateFlow(hmsToken?.let { PushToken.HMS(it) })
        hmsTokenFlow = hmsTokenState

        val firebaseToken =
            preferences.getString(Keys.FIREBASE_TOKEN_KEY, null)?.takeIf(String::isNotBlank)
        firebaseTokenState = MutableStateFlow(firebaseToken?.let { PushToken.Firebase(it) })
        firebaseTokenFlow = firebaseTokenState


        // A missing flag reads as true, so a fresh install waits 5000 ms. The flag is cleared at
        // once, so every later construction waits 500 ms.
        val refreshTimeout = if (preferences.getBoolean("cs_first_launch_flag", true)) {
            preferences.putBoolean("cs_first_launch_flag", false)
            5000L
        } else {
            500L
        }
        hmsRefreshJob = launch {
            runCatching {
                refreshHMSToken(refreshTimeout)
            }
        }
        firebaseRefreshJob = launch {
            runCatching {
                refreshFirebaseToken(refreshTimeout)
            }
        }
    }

    private suspend fun refreshFirebaseToken(timeout: Long) {
        runCatching {
            delay(timeout)
            if (!application.isGoogleServicesAvailable()) {
                logger.logWithTag("firebase token is not available", TAG)
                // Only the saved copy is cleared; firebaseTokenState keeps whatever it held,
                // possibly the token seeded at startup.
                preferences.removeKey(Keys.FIREBASE_TOKEN_KEY)
                return
            }

            // await suspends until the Play Services task completes; a failed task throws here and
            // ends in onFailure.
            val newToken = FirebaseMessaging.getInstance().token.await()

            if (newToken.isNullOrBlank()) {
                logger.logWithTag("firebase token is null", TAG)
                preferences.removeKey(Keys.FIREBASE_TOKEN_KEY)
                return
            }

            val pushToken = PushToken.Firebase(newToken)
            // The comparison runs before the assignment, so "changed" compares against the
            // previous flow value.
            logger.logWithTag(
                "firebase token is ${newToken}, changed? ${firebaseTokenState.value != pushToken}",
                TAG,
            )
            // The flow is published before the save and report, so if either of those throws,
            // onFailure removes the saved key while the flow still holds the new token.
            firebaseTokenState.value = pushToken
            preferences.putString(Keys.FIREBASE_TOKEN_KEY, newToken)
            OurFirebaseTokenBridge.reportToken("PushTokenStorage", newToken, application)
        }
            .onFailure { error ->
                logger.logWithTag(error, TAG)
                preferences.removeKey(Keys.FIREBASE_TOKEN_KEY)
            }
    }

    private suspend fun refreshHMSToken(timeout: Long) {
        runCatching {
            delay(timeout)
            if (!application.isHuaweiServicesAvailable()) {
                logger.logWithTag("hms token is not available", TAG)
                preferences.removeKey(Keys.HMS_TOKEN_KEY)
                return
            }

            // The app id comes from the AGConnect configuration and is passed to getToken together
            // with the "HCM" scope.
            val appId = AGConnectOptionsBuilder().build(application).getString("client/app_id")
            val newToken = HmsInstanceId.getInstance(application).getToken(appId, "HCM")
            if (newToken.isNullOrBlank()) {
                logger.logWithTag("hms token is null", TAG)
                preferences.removeKey(Keys.HMS_TOKEN_KEY)
                return
            }

            val pushToken = PushToken.HMS(newToken)
            logger.logWithTag(
                "hms token is ${newToken}, changed? ${hmsTokenState.value != pushToken}",
                TAG,
            )
            hmsTokenState.value = pushToken
            preferences.putString(Keys.HMS_TOKEN_KEY, newToken)
            OurHmsTokenBridge.reportToken("PushTokenStorage", newToken, application)
        }
            .onFailure { error ->
                logger.logWithTag(error, TAG)
                preferences.removeKey(Keys.HMS_TOKEN_KEY)
            }
    }

    /**
     * Only the active service's token is returned; for example, on HuaweiMobileServices a stored
     * Firebase token is ignored.
     */
    override val pushToken: PushToken? get() = when (BaseApplication.mobileServiceType) {
        MobileServiceType.GooglePlayServices -> firebaseTokenState.value
        MobileServiceType.HuaweiMobileServices -> hmsTokenState.value
        MobileServiceType.Nothing -> null
    }

    /**
     * Cancelling first stops a refresh that has not yet assigned its token from later replacing
     * the one given here. Nothing is written to preferences, so after a restart the saved or
     * refreshed value applies again.
     */
    override fun setPushToken(token: PushToken) {
        when (token) {
            is PushToken.HMS -> {
                hmsRefreshJob?.cancel()
                hmsRefreshJob = null
                hmsTokenState.value = token
            }

            is PushToken.Firebase -> {
                firebaseRefreshJob?.cancel()
                firebaseRefreshJob = null
                firebaseTokenState.value = token
            }
        }
    }

    /**
     * These keys are shared by the constructor reads and both refresh functions; renaming one
     * would orphan the saved token.
     */
    private object Keys {
        const val HMS_TOKEN_KEY = "push_token_storage_hms_token"
        const val FIREBASE_TOKEN_KEY = "push_token_storage_firebase_token"
    }
}
