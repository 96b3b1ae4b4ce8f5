/*
 * Keeps the server's copy of the device's push tokens and user details in step with the login
 * session. A collector started at construction watches the session state. When the state is
 * Actual, it combines the notifications flag with both token flows and, on each change, sends a
 * user store request and a token registration in parallel. When the state is NotAuthorized with a
 * previous login, it calls sendToken, which logs that login out and registers "0" as its token.
 * Every network call runs on the IO dispatcher, and runCatching swallows its failures.
 */
package com.work.app.repository.impl

import android.os.Build
import com.work.adminapi.model.StoreParams
import com.work.app.model.SessionState
import com.work.app.model.currencyId
import com.work.app.model.logger
import com.work.app.network.ApiScope
import com.work.app.repository.TokenSender
import com.work.app.repository.UserRepository
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.CommonStorage
import com.work.app.storage.PushTokenStorage
import com.work.app.util.formatPlain
import com.work.app.util.nullIfBlank
import com.work.app.util.takeLast
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class TokenSenderImpl(
    private val apiScope: ApiScope,
    private val commonStorage: CommonStorage,
    private val userRepository: UserRepository,
    private val pushTokenStorage: PushTokenStorage,
    private val applicationRuntimeStorage: ApplicationRuntimeStorage
) : TokenSender, CoroutineScope {

    /**
     * The context holds only Dispatchers.IO and no Job, so each launch starts an independent
     * coroutine that nothing in this class cancels.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    init {
        launch {
            // collectLatest cancels the block still running for the previous state, including an
            // endless combine collection, as soon as a new session state arrives.
            userRepository.sessionStateFlow.collectLatest { sessionState ->
                when (sessionState) {
                    is SessionState.ReAuth,
                    is SessionState.Refreshing,
                    is SessionState.MaybeActual -> Unit

                    is SessionState.Actual -> {
                        // Runs only after all three flows have a value, then again on every change
                        // to the notifications-allowed flag or either token.
                        combine(
                            applicationRuntimeStorage.notificationsAllowedFlow,
                            pushTokenStorage.hmsTokenFlow,
                            pushTokenStorage.firebaseTokenFlow
                        ) { isPushNotificationsEnabled, _, _ ->
                            val user = userRepository.getUser() ?: return@combine
                            // Skips the emission when the stored user belongs to another login,
                            // for example when user B is loaded while the collected Actual state
                            // still names user A.
                            if (user.info.login != sessionState.login) return@combine
                            // Also skips when the session state has changed since this Actual
                            // value was received, even if the login matches.
                            if (userRepository.getSessionState() != sessionState) return@combine
                            // coroutineScope suspends until both child launches finish, so combine
                            // handles its next emission only after both requests have completed or
                            // failed.
                            coroutineScope {
                                logger.logWithTag(
                                    "for user = ${user.info.login}, isPushNotificationsEnabled = $isPushNotificationsEnabled",
                                    "USER_MANIPULATION_DEBUG_TAG"
                                )
                                launch {
                                    runCatching {
                                        // After the delay, the tokens are read from the flows'
                                        // current values rather than from the combine arguments,
                                        // so a token change during those 300 ms is included.
                                        delay(300)
                                        val tokens = ArrayList<StoreParams.PushToken>()
                                        // With notifications disabled, the list stays empty and
                                        // the store request is still sent, carrying no push
                                        // tokens.
                                        if (isPushNotificationsEnabled) {
                                            val hmsToken = pushTokenStorage.hmsTokenFlow.value
                                            val firebaseToken = pushTokenStorage.firebaseTokenFlow.value
                                            // Each provider adds at most one entry, so with both
                                            // tokens stored the list is [hms, fcm] in that order.
                                            if (hmsToken != null) {
                                                tokens.add(StoreParams.PushToken("hms", hmsToken.value))
                                            }
                                            if (firebaseToken != null) {
                                                tokens.add(StoreParams.PushToken("fcm", firebaseToken.value))
                                            }
                                            logger.logWithTag(
                                                "push notifications enabled, try to send tokens $tokens",
                                                "PUSH_DEBUG_TAG"
                                            )
                                        } else {
                                            logger.logWithTag(
                                                "push notifications disabled, no tokens to be sent",
                                                "PUSH_DEBUG_TAG"
                                            )
                                        }
                                        // If this call throws, runCatching absorbs the error, so
                                        // the sibling setToken launch is not cancelled.
                                        apiScope.adminProvider.getApi().userApi.store(
                                            StoreParams(
                                                user.balance.value.formatPlain(),
                                                currencyId = user.currencyId,
                                                phoneLast4 = 4.takeLast(user.info.phone).nullIfBlank(),
                                                pushTokens = tokens,
                                                email = user.info.email.nullIfBlank(),
                                                phone = user.info.phone.nullIfBlank()
                                            )
                                        )
                                    }
                                }
                                launch {
                                    runCatching {
                                        // With no push token stored, "0" is sent as the current
                                        // token, the same value sendToken sends.
                                        val pushToken = pushTokenStorage.pushToken
                                        // Reads pushTokenStorage.pushToken, which is separate from
                                        // the hms and firebase flows that trigger this block.
                                        apiScope.baseProvider.getApi().tokenApi.setToken(
                                            currentToken = pushToken?.value ?: "0",
                                            login = user.info.login,
                                            baseSystemVersion = Build.VERSION.RELEASE,
                                            region = commonStorage.regionFlow.value,
                                            phoneModel = Build.MODEL,
                                            phoneManufacturer = Build.MANUFACTURER
                                        )
                                    }
                                }

                            }
                        }.collect()
                    }

                    is SessionState.NotAuthorized -> {
                        // Runs only when previousLogin is non-null; otherwise a NotAuthorized
                        // state does nothing.
                        sessionState.previousLogin?.also(::sendToken)
                    }
                }
            }
        }
    }

    /**
     * Returns at once without waiting for either request. The logout and the "0" token
     * registration run concurrently, and neither one's failure affects the other.
     */
    override fun sendToken(login: String) {
        logger.logWithTag("for user = $login", "USER_MANIPULATION_DEBUG_TAG")
        launch {
            runCatching {
                // Any exception from logout is discarded by runCatching, so the caller never
                // learns whether it succeeded.
                apiScope.adminProvider.getApi().userApi.logout(login)
            }
        }
        launch {
            runCatching {
                // Registers "0" for the given login, the same value the Actual branch sends when
                // no push token is stored.
                apiScope.baseProvider.getApi().tokenApi.setToken(
                    currentToken = "0",
                    login = login,
                    baseSystemVersion = Build.VERSION.RELEASE,
                    region = commonStorage.regionFlow.value,
                    phoneModel = Build.MODEL,
                    phoneManufacturer = Build.MANUFACTURER
                )
            }
        }
    }

}
