/*
 * Feeds the base API and its 401 handler with the session, device token and language id from the
 * user repository. It turns their events into user changes: automatic logout, session state
 * updates and token rotation. Failed retries are only logged to the error report. The repository
 * is assigned after construction and must be set before any member runs.
 */
package com.work.app.network.provider

import android.util.Base64
import com.work.api.BaseApiV1Callback
import com.work.api.BaseApiV1Provider
import com.work.api.ext.toSession
import com.work.app.model.KoinHelper
import com.work.app.model.LogOutBy
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.UserRepositoryImpl
import com.work.error401handler.Error401Handler
import com.work.networkext.model.ErrorWithId

class InternalBaseApiHelper(
    private val languageIdProvider: LanguageIdProvider,
) : Error401Handler.Callback, Error401Handler.Provider, BaseApiV1Callback, BaseApiV1Provider {

    lateinit var userRepository: UserRepositoryImpl

    override val version: Int
        get() = languageIdProvider.languageId

    /**
     * Empty string when there is no user or session.
     */
    override val host: String
        get() = userRepository.getUser()?.info?.session?.value.orEmpty()

    override val secretKey: String?
        get() = userRepository.getUser()?.deviceToken?.value

    override fun onLoginRequired() {
        userRepository.logOut(LogOutBy.Auto(null), withEvent = true)
    }

    override fun onLogout() {
        userRepository.getUser()?.let { user ->
            userRepository.updateUser(user, UserRepository.SessionStateAction.SET_ACTUAL)
        }
    }

    /**
     * Marks the session as refreshing without changing the user; onLogout and onTokenUpdated set
     * it back to actual.
     */
    override fun onSessionExpired() {
        userRepository.getUser()?.let { user ->
            userRepository.updateUser(user, UserRepository.SessionStateAction.SET_REFRESHING)
        }
    }

    override fun onTokenUpdated(newSession: String) {
        val oldUser = userRepository.getUser() ?: return
        val newToken = newSession.toSession()

        // An unchanged token is ignored, so a repeated callback neither drops the admin user nor
        // rewrites the session state.
        if (newToken == oldUser.info.session) return

        // A new session also drops the admin user.
        val newUser = oldUser.copy(
            info = oldUser.info.copy(
                session = newToken
            ),
            adminUser = null
        )

        userRepository.updateUser(newUser, UserRepository.SessionStateAction.SET_ACTUAL)
    }

    override fun onRetryFailed(received: ErrorWithId, triggeredBy: ErrorWithId) {
        KoinHelper.errorReport.logError(received, triggeredBy)
    }

    override fun resolveUrl(value: String): String {
        // UTF-8 bytes as base64 on one line, because DEFAULT inserts line breaks; for example
        // "abc" gives "YWJj".
        return Base64.encodeToString(value.toByteArray(), Base64.DEFAULT).replace("\n", "")
    }
}
