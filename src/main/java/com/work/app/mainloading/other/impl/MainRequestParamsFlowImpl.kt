/*
 * Keeps the current main request parameters as a StateFlow. The flow is seeded at construction
 * from direct reads of the user repository, language settings and remote settings, then rebuilt
 * whenever any of the four source flows emits. buildParams is the one conversion used for both the
 * seed and every update, so both paths give the same shape. A changed result is logged with its
 * old and new values before it replaces the state, and an equal result reaches no collector
 * because StateFlow skips equal values.
 */
package com.work.app.mainloading.other.impl

import com.work.adminapi.model.MainRequestsParams
import com.work.app.mainloading.other.MainRequestParamsFlow
import com.work.app.model.Language
import com.work.app.model.SessionState
import com.work.app.model.User
import com.work.app.model.UserType
import com.work.app.model.logger
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.model.InfoSettings
import com.work.app.repository.UserRepository
import com.work.app.storage.LanguageSettings
import coroutines.createJobContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlin.coroutines.CoroutineContext

class MainRequestParamsFlowImpl(
    userRepository: UserRepository,
    languageSettings: LanguageSettings,
    remoteSettingsGetter: RemoteSettingsGetter
): MainRequestParamsFlow, CoroutineScope {
    override val coroutineContext: CoroutineContext = createJobContext(Dispatchers.IO, Dispatchers.IO)

    private val paramsState = MutableStateFlow(
        buildParams(
            user = userRepository.getUser(),
            language = languageSettings.language,
            settings = remoteSettingsGetter.infoSettingsState.value,
            state = userRepository.getSessionState()
        )
    )
    private val paramsFlow: StateFlow<MainRequestsParams> = paramsState

    override val value: StateFlow<MainRequestsParams>
        get() = paramsFlow

    /**
     * combine emits only after each of the four flows has produced a value, so until then value
     * holds the seed built in the property initializer.
     */
    init {
        combine(
            userRepository.userFlow,
            languageSettings.languageFlow,
            remoteSettingsGetter.infoSettingsState,
            userRepository.sessionStateFlow
        ) { user, language, settings, state ->
            buildParams(
                user = user,
                language = language,
                settings = settings,
                state = state
            ).also {
                // This check has to run before the update below, because afterwards
                // paramsState.value already holds the new result and old and new would log as the
                // same.
                if(it != paramsState.value) {
                    logger.log("main request params changes", tag = "MAIN_DEBUG_TAG")
                    logger.log("old: ${paramsState.value}", tag = "MAIN_DEBUG_TAG")
                    logger.log("new: $it", tag = "MAIN_DEBUG_TAG")
                }
            }.also { paramsState.update { _ -> it } }
        }.launchIn(this)
    }

    private companion object {
        fun buildParams(
            user: User?,
            language: Language,
            settings: InfoSettings,
            state: SessionState
        ): MainRequestsParams {
            // Only Actual, MaybeActual and Refreshing sessions carry a login. NotAuthorized and
            // ReAuth map to null, which picks the logged-out parameters below even when a user
            // object is present.
            val login: String? = when(state) {
                is SessionState.NotAuthorized -> null
                is SessionState.Actual -> state.login
                is SessionState.MaybeActual -> state.login
                is SessionState.Refreshing -> state.login
                is SessionState.ReAuth -> null
            }
            // The id comes from the current language resolved against the remote
            // supportedLanguages list, so a change in remote settings alone can alter langId.
            val languageId = language.getServerId(settings.supportedLanguages)
            // Logged out gives isNewUser "0" and isAuthorized "0". Logged in gives isAuthorized "1",
            // and isNewUser "1" only for status NEW, "0" when user, type or status is null.
            return if(login == null) MainRequestsParams(
                login = null,
                langId = languageId,
                isNewUser = "0",
                isAuthorized = "0"
            )
            else MainRequestsParams(
                login = login,
                langId = languageId,
                isNewUser = user?.type?.status?.let { it == UserType.Status.NEW }?.let { if(it) "1" else "0" } ?: "0",
                isAuthorized = "1"
            )
        }
    }
}
