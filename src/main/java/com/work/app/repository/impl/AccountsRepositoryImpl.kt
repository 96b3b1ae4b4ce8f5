/*
 * Watches the signed-in user together with remote settings and, when the configured auto-whitelist
 * conditions pass, makes sure the user's phone is whitelisted on the segmenter service. Each time
 * either flow emits, after both have emitted once, the combine lambda runs a chain of early exits:
 * conditions off, no user, still inside the failure back-off window, or phone already recorded
 * locally. Otherwise it asks the server whether the phone is trusted and, if not, adds the user's
 * identifiers. The local record in segmenterStorage and the in-memory lastExceptionTime are the
 * state that stops repeat calls.
 */
package com.work.app.repository.impl

import com.work.adminapi.model.WhitelistIdentifier
import com.work.app.model.logger
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.AccountsRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.impl.SegmenterStorageImpl
import com.work.app.util.PhoneHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class AccountsRepositoryImpl(
    userRepository: UserRepository,
    remoteSettingsGetter: RemoteSettingsStorage,
    private val apiScope: ApiScopeImpl,
    private val segmenterStorage: SegmenterStorageImpl,
    private val acCheckParamsProvider: ACCheckParamsProvider,
) : AccountsRepository, CoroutineScope {

    /**
     * The combine pipeline started in init runs in this scope, so the network calls run on the IO
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Time of the last failed server exchange in epoch milliseconds. It is null until a failure
     * happens, and a null value lets the next attempt go ahead.
     */
    private var lastExceptionTime: Long? = null

    init {
        userRepository
            .userFlow
            .combine(remoteSettingsGetter.fModeSettingsState) { user, fModeSettings ->
                val enabled = fModeSettings.checkPhoneSettings.autoWhitelistConditions.check(acCheckParamsProvider.checkParams)
                if (!enabled) return@combine

                logger.log("onEach user = $user", "WHITELIST_DEBUG_TAG")
                if (user == null) return@combine
                // After a failure, the next attempt waits 12 hours
                val allowedByLastException =
                    lastExceptionTime?.let { it + 1000 * 60 * 60 * 12 <= System.currentTimeMillis() } ?: true
                logger.log("allowedByLastException = $allowedByLastException", "WHITELIST_DEBUG_TAG")
                // The window is 1000*60*60*12 = 43,200,000 ms. For example, after a failure at
                // time T, emissions before T+43,200,000 are skipped.
                if (!allowedByLastException) return@combine
                val phoneModel = PhoneHelper.parsePhone(user.info.phone)
                logger.log("phoneModel = $phoneModel", "WHITELIST_DEBUG_TAG")
                val cleanPhone = phoneModel.cleanPhone

                val wasAddedToLists = segmenterStorage.wasAddedToList(cleanPhone)
                logger.log("wasAddedToLists = $wasAddedToLists", "WHITELIST_DEBUG_TAG")
                // The cleaned phone is the key in local storage, so once it is recorded, no
                // further server calls are made for that number.
                if (wasAddedToLists) return@combine
                with(apiScope.adminProvider.getApi().segmenterApi) {
                    try {
                        val isTrusted = checkWhitelist(
                            WhitelistIdentifier.Phone(phone = phoneModel.cleanPhone)
                        )
                        logger.log("isTrusted = $isTrusted", "WHITELIST_DEBUG_TAG")
                        if (!isTrusted) {
                            // Blank login, email or phone values are dropped, so the list holds
                            // between zero and three identifiers.
                            addToWhitelist(
                                listOfNotNull(
                                    user.info.login
                                        .takeIf { it.isNotBlank() }
                                        ?.let { WhitelistIdentifier.Login(value = it) },
                                    user.info.email
                                        .takeIf { it.isNotBlank() }
                                        ?.let { WhitelistIdentifier.Email(value = it) },
                                    cleanPhone.takeIf { it.isNotBlank() }?.let { WhitelistIdentifier.Phone(phone = it) },
                                )
                            )
                            logger.log("addToWhitelist success", "WHITELIST_DEBUG_TAG")
                        }
                        // The phone is recorded whether it was already trusted or has just been
                        // added. This line is not reached if either call throws, so the number is
                        // tried again after the back-off.
                        segmenterStorage.setWasAddedToList(cleanPhone)
                    } catch (t: Throwable) {
                        logger.log(t, "WHITELIST_DEBUG_TAG")
                        // A failure is logged instead of rethrown, which keeps the combined flow
                        // collecting and starts the 12-hour wait.
                        lastExceptionTime = System.currentTimeMillis()
                    }
                }
            }.launchIn(this)
    }

    companion object
}
