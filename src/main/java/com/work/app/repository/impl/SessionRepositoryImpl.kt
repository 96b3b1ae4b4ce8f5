/*
 * Logs in with an existing session and passes the logged-in user, the stored last login type and
 * the caller's parameters to postLoginHandler, which produces the returned User.
 */
package com.work.app.repository.impl

import com.work.api.model.Session
import com.work.app.model.AuthBundle
import com.work.app.model.LoginBy
import com.work.app.model.PostLoginParams
import com.work.app.model.User
import com.work.app.network.LoginApiWrapper
import com.work.app.other.PostLoginHandler
import com.work.app.report.AppReport
import com.work.app.report.event.auth_new.LoginAttemptErrorEvent
import com.work.app.repository.SessionRepository
import com.work.app.storage.LastLoginStorage
import com.work.networkext.exceptions.BaseNetworkException

internal class SessionRepositoryImpl(
    private val appReport: AppReport,
    private val loginApiWrapper: LoginApiWrapper,
    private val lastLoginStorage: LastLoginStorage,
    private val postLoginHandler: PostLoginHandler
) : SessionRepository {

    override suspend fun saveSession(
        session: Session,
        authBundle: AuthBundle,
        postLoginParams: PostLoginParams
    ): User {
        try {
            val loginType = lastLoginStorage.getLastLoginType()
            val user = loginApiWrapper.loginViaSession(session)
            return postLoginHandler.handlePostLogin(loginType, user, authBundle, postLoginParams)
        } catch (e: BaseNetworkException) {
            // Network failures are reported as a session login attempt with their error code, then
            // rethrown unchanged. Other exception types pass through without a report.
            appReport.logEvent(LoginAttemptErrorEvent(LoginBy.SESSION, e.code))
            throw e
        }
    }
}
