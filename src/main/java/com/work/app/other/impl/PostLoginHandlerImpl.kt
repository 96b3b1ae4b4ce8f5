/*
 * Finishes a successful login by clearing cookies, optionally reporting a login event, resetting
 * failed-attempt tracking and recording how and as whom the user logged in. Flags in
 * PostLoginParams decide whether the saved quick login is deleted and whether the
 * additional-security popup appears. Last, the user is stored as the current session and returned
 * unchanged.
 */
package com.work.app.other.impl

import com.work.app.model.AuthBundle
import com.work.app.model.Global
import com.work.app.model.LastLogin
import com.work.app.model.PostLoginParams
import com.work.app.model.User
import com.work.app.model.betCurrency
import com.work.app.model.clearUnsuccessfulLoginAttempts
import com.work.app.model.logger
import com.work.app.other.PostLoginHandler
import com.work.app.report.AppReport
import com.work.app.report.event.LoginEvent
import com.work.app.repository.UserRepository
import com.work.app.storage.LastLoginStorage
import com.work.app.storage.QuickLoginStorage
import com.work.app.ui.popupWindowFlow.additionalSecurity.AdditionalSecurityPW
import com.work.app.uiCoreCompose.routing.model.RoutingConstants
import com.work.app.uiCoreCompose.routing.popupWindow.ComposePopupRoutingBridge

internal class PostLoginHandlerImpl(
    private val appReport: AppReport,
    private val userRepository: UserRepository,
    private val lastLoginStorage: LastLoginStorage,
    private val quickLoginStorage: QuickLoginStorage,
) : PostLoginHandler {
    override suspend fun handlePostLogin(
        lastLoginType: LastLogin.Type,
        user: User,
        authBundle: AuthBundle,
        postLoginParams: PostLoginParams
    ): User {
        Global.clearCookie()

        // A null sendLoginEvent skips the report; otherwise the event names the login method,
        // along with the save-password setting and the bet currency.
        postLoginParams.sendLoginEvent?.let { loginVia ->
            appReport.logEvent(
                LoginEvent(
                    by = loginVia,
                    login = user.info.login,
                    savePassword = lastLoginStorage.isPasswordSaveEnabled(),
                    currency = user.betCurrency.code
                )
            )
        }
        clearUnsuccessfulLoginAttempts()
        // Overwrites any earlier record with this login's type, login and phone.
        lastLoginStorage.lastLogin = LastLogin(lastLoginType, user.info.login, user.info.phone)
        if (postLoginParams.deleteQuickLogin) {
            quickLoginStorage.quickLogin = null
        }
        if (postLoginParams.sendAdditionalSecurityEvent) {
            ComposePopupRoutingBridge.show(AdditionalSecurityPW, RoutingConstants.DEFAULT_BY_ID)
        }
        // SET_ACTUAL marks this user as the live session, and the caller gets back the same user
        // object that was passed in.
        userRepository.updateUser(user, UserRepository.SessionStateAction.SET_ACTUAL)
        logger.d("Auth flow successfully finished: ${authBundle.id}")
        return user
    }
}
