/*
 * Logs in with a device token and passes the user, the previously stored login type, the bundle
 * and the params to the post-login handler. A network failure is reported as a login-attempt error
 * event and then rethrown, so callers still see it.
 */
package com.work.app.repository.impl

import com.work.api.model.DeviceToken
import com.work.app.model.AuthBundle
import com.work.app.model.LoginBy
import com.work.app.model.PostLoginParams
import com.work.app.model.User
import com.work.app.network.LoginApiWrapper
import com.work.app.other.PostLoginHandler
import com.work.app.report.AppReport
import com.work.app.report.event.auth_new.LoginAttemptErrorEvent
import com.work.app.repository.QuickLoginRepository
import com.work.app.storage.LastLoginStorage
import com.work.networkext.exceptions.BaseNetworkException

class QuickLoginRepositoryImpl(
    private val appReport: AppReport,
    private val loginApiWrapper: LoginApiWrapper,
    private val lastLoginStorage: LastLoginStorage,
    private val postLoginHandler: PostLoginHandler
) : QuickLoginRepository {

    override suspend fun saveQuickLogin(
        authBundle: AuthBundle,
        deviceToken: DeviceToken,
        params: PostLoginParams
    ): User = try {
        // This is read before the login call, so the handler gets the type that was stored before
        // this attempt.
        val lastLogin = lastLoginStorage.getLastLoginType()
        val user = loginApiWrapper.loginViaDeviceToken(deviceToken)
        postLoginHandler.handlePostLogin(lastLogin, user, authBundle, params)
    } catch (e: BaseNetworkException) {
        // Only BaseNetworkException is reported here. Any other exception propagates with no
        // event.
        val event = LoginAttemptErrorEvent(
            loginBy = params.sendLoginEvent ?: LoginBy.PIN_CODE,
            errorCode = e.code
        )
        appReport.logEvent(event)
        throw e
    }
}
