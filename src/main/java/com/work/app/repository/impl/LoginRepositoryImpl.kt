/*
 * Logs a user in with a credential through the API wrapper, then passes the returned user to the
 * post-login handler and returns the handler's result. A network failure is reported as a
 * login-attempt error event and then rethrown.
 */
package com.work.app.repository.impl

import com.work.app.model.AuthBundle
import com.work.app.model.AuthCredential
import com.work.app.model.LastLogin
import com.work.app.model.PostLoginParams
import com.work.app.model.User
import com.work.app.model.defaultAuthParams
import com.work.app.model.toLoginBy
import com.work.app.network.LoginApiWrapper
import com.work.app.other.PostLoginHandler
import com.work.app.report.AppReport
import com.work.app.report.event.auth_new.LoginAttemptErrorEvent
import com.work.app.repository.LoginRepository
import com.work.networkext.exceptions.BaseNetworkException

class LoginRepositoryImpl(
    private val appReport: AppReport,
    private val loginApiWrapper: LoginApiWrapper,
    private val postLoginHandler: PostLoginHandler
) : LoginRepository {

    override suspend fun login(
        token: String,
        authBundle: AuthBundle,
        credential: AuthCredential,
        postLoginParams: PostLoginParams
    ): User {
        try {
            val params = defaultAuthParams
            val userTemp = loginApiWrapper.login(token, credential)
            // Records the last login as password-based. Callers receive the User the handler
            // returns, not the raw one from the API.
            return postLoginHandler.handlePostLogin(
                lastLoginType = LastLogin.Type.WITH_PASSWORD,
                user = userTemp,
                authBundle = authBundle,
                postLoginParams = postLoginParams
            )
        } catch (e: BaseNetworkException) {
            val event = LoginAttemptErrorEvent(
                credential.toLoginBy(),
                e.code
            )
            appReport.logEvent(event)
            // The exception is rethrown after logging, so callers still see the failure. Exception
            // types other than BaseNetworkException skip the report.
            throw e
        }
    }
}
