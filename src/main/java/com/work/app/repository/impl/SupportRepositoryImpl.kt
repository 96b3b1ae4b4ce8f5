/*
 * Wraps native live chat support. Availability comes from the remote live chat settings, checked
 * against the current check params, and tokens come from the admin live chat API.
 * setSupportEnabled fetches a token and stores it, and supportContact reads the stored token back.
 * Calling setSupportEnabled while native chat is unavailable throws.
 */
package com.work.app.repository.impl

import com.work.app.model.exception.LivechatNativeDisabledException
import com.work.app.network.ApiScope
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.SupportRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.LivechatTokenStorage

/**
 * [SupportRepository] implementation.
 */
class SupportRepositoryImpl(
        private val apiScope: ApiScope,
        private val userRepository: UserRepository,
        private val livechatTokenStorage: LivechatTokenStorage,
        private val remoteSettingsGetter: RemoteSettingsGetter,
        private val acCheckParamsProvider: ACCheckParamsProvider
) : SupportRepository {

    /**
     * Evaluated on every read, so it follows changes in the remote settings state and the check
     * params.
     */
    override val isSupportEnabled: Boolean get() {
        return remoteSettingsGetter.infoSettingsState.value.livechatSettings.isNativeAvailable(
            params = acCheckParamsProvider.checkParams
        )
    }

    /**
     * Returns the token it just stored. The enabled flag only picks a forced refresh over a plain
     * token fetch, and only when a login is known.
     */
    override suspend fun setSupportEnabled(enabled: Boolean): String {
        if (!remoteSettingsGetter.infoSettingsState.value.livechatSettings.isNativeAvailable(
                params = acCheckParamsProvider.checkParams
            )
        ) {
            throw LivechatNativeDisabledException()
        }
        val login = userRepository.getUser()?.info?.login
        val liveChatApi = apiScope.adminProvider.getApi().liveChatApi
        // Without a login, enabled (a forced refresh) is ignored and the plain token request is made with a null
        // login.
        val token = if (login != null) {
            if (enabled) {
                liveChatApi.forceRefreshToken(login)
            } else {
                liveChatApi.getLiveChatAccessToken(login)
            }
        } else {
            liveChatApi.getLiveChatAccessToken(login)
        }
        // Which storage method receives the token depends only on whether the current user has a
        // login.
        if (login != null) {
            livechatTokenStorage.saveToken(token)
        } else {
            livechatTokenStorage.setToken(token)
        }
        return token
    }

    /**
     * Reads from the same token storage that setSupportEnabled writes to.
     */
    override val supportContact: String?
        get() = livechatTokenStorage.getToken()
}
