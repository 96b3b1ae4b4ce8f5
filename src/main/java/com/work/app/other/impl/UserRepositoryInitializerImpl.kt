/*
 * Works out the startup sign-in state from three sources: the stored user, legacy backward-support
 * data and the saved quick login. When the quick-login-enabled flag is set, it clears the user and
 * the quick login and schedules a pass-again dialog. When a saved quick login matches the stored
 * login and a device token exists, it queues a quick-login navigation command in PendingQuickLogin
 * and returns NotAuthorized so that flow can finish the sign-in. A mismatch clears the quick login
 * and sends an error dialog with a short code. A legacy session without a quick login gives
 * ReAuth, and only a stored user with no quick login gives Authorized.
 */
package com.work.app.other.impl

import com.work.api.model.DeviceToken
import com.work.app.model.AuthBundle
import com.work.app.model.LoginBy
import com.work.app.model.PostLoginParams
import com.work.app.model.QuickLogin
import com.work.app.model.QuickLoginBundle
import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.model.navCmd.QLQuickLoginNavCmd
import com.work.app.other.MainNavCmdPipeline
import com.work.app.other.PendingQuickLogin
import com.work.app.other.UserRepositoryInitializer
import com.work.app.storage.QuickLoginStorage
import com.work.app.storage.UserStorage
import com.work.app.ui.passAgainFlow.model.PassAgainCDR
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.model.RoutingConstants
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserRepositoryInitializerImpl(
    private val userStorage: UserStorage,
    private val pendingQuickLogin: PendingQuickLogin,
    private val quickLoginStorage: QuickLoginStorage,
    private val mainNavCmdPipeline: MainNavCmdPipeline
) : UserRepositoryInitializer, CoroutineScope {

    /**
     * The context holds no Job, so coroutines started by launch here have no parent that could
     * cancel them.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    override fun init(): UserRepositoryInitializer.InitResult {
        // Read before anything is cleared, so the pass-again result can still report the login.
        val user = userStorage.getUser()

        if (quickLoginStorage.isQuickLoginEnabled) {
            userStorage.clearUser()
            quickLoginStorage.quickLogin = null
            // Fire-and-forget: the dialog is shown about 3 s later, and any exception from the
            // delay or the dialog is caught and dropped.
            launch {
                runCatching {
                    delay(3000)
                    ComposeDialogRoutingBridge.showDialog(PassAgainCDR, RoutingConstants.DEFAULT_BY_ID)
                }
            }
            return UserRepositoryInitializer.InitResult.NotAuthorized(
                login = user?.info?.login,
                debugMessage = "ql pass again"
            )
        }

        val quickLogin = quickLoginStorage.quickLogin

        // With no stored user, only legacy data can restore a sign-in.
        if (user == null) {
            val backwardSupportData = userStorage.getBackwardSupportData()
            if (backwardSupportData == null) {
                quickLoginStorage.quickLogin = null
                return UserRepositoryInitializer.InitResult.NotAuthorized(
                    login = null,
                    debugMessage = "user-, ubsd-, ql->null"
                )
            }
            // A legacy session with no saved quick login signs in again by session and asks for
            // the quick login to be deleted afterwards.
            if (quickLogin == null) {
                val session = backwardSupportData.session
                return UserRepositoryInitializer.InitResult.ReAuth(
                    session = session,
                    authBundle = AuthBundle(),
                    postLoginParams = PostLoginParams(
                        sendLoginEvent = LoginBy.SESSION,
                        deleteQuickLogin = true,
                        sendAdditionalSecurityEvent = false
                    )
                )
            }

            // A quick login is saved but the legacy data has nothing to match it against, so the
            // quick login is discarded.
            val ubsdQlBundle = backwardSupportData.forQuickLogin
            if (ubsdQlBundle == null) {
                quickLoginStorage.quickLogin = null
                showErrorDialog(
                    errorText = "code 1"
                )
                return UserRepositoryInitializer.InitResult.NotAuthorized(
                    login = null,
                    debugMessage = "user-, ubsd+, ql+, ql->null, ubsd.ql=null, code 1"
                )
            }

            // The device token comes from the legacy bundle, and it is used only when its login
            // equals the saved quick login's.
            if (ubsdQlBundle.login == quickLogin.login) {
                startQuickLogin(
                    quickLogin = quickLogin,
                    deviceToken = ubsdQlBundle.deviceToken
                )
            } else {
                quickLoginStorage.quickLogin = null
                showErrorDialog(
                    errorText = "code 2"
                )
                return UserRepositoryInitializer.InitResult.NotAuthorized(
                    login = null,
                    debugMessage = "user-, ubsd+, ql+, ql->null, ubsd!=ql, code 2"
                )
            }

            // NotAuthorized here means the queued quick login has not run yet.
            return UserRepositoryInitializer.InitResult.NotAuthorized(
                login = null,
                debugMessage = "user-, ubsd+, ql+, go ql"
            )
        } else {
            // With a stored user, the quick login must match the user's login and the user must
            // have a device token.
            if (quickLogin != null) {
                if (quickLogin.login == user.info.login) {
                    val deviceToken = user.deviceToken
                    if (deviceToken != null) {
                        startQuickLogin(
                            quickLogin = quickLogin,
                            deviceToken = deviceToken
                        )
                        return UserRepositoryInitializer.InitResult.NotAuthorized(
                            login = null,
                            debugMessage = "user+, ql+, dt+, go ql"
                        )
                    } else {
                        quickLoginStorage.quickLogin = null
                        showErrorDialog(
                            errorText = "code 3"
                        )
                        // Unlike the branches with no user, this returns the user's login even
                        // though the user is not signed in.
                        return UserRepositoryInitializer.InitResult.NotAuthorized(
                            login = user.info.login,
                            debugMessage = "user+, ql+, ql->null, dt-, code 3"
                        )
                    }
                } else {
                    quickLoginStorage.quickLogin = null
                    showErrorDialog(
                        errorText = "code 4"
                    )
                    return UserRepositoryInitializer.InitResult.NotAuthorized(
                        login = user.info.login,
                        debugMessage = "user+, ql+, ql->null, user!=ql, code 4"
                    )
                }
            }
        }

        // Reached only when a user is stored and no quick login is saved.
        return UserRepositoryInitializer.InitResult.Authorized(
            user = user
        )
    }

    /**
     * Only queues the command, and PendingQuickLogin decides when it runs.
     */
    private fun startQuickLogin(
        quickLogin: QuickLogin,
        deviceToken: DeviceToken
    ) {
        pendingQuickLogin.setPendingNavCmd(
            navCmd = QLQuickLoginNavCmd(
                null,
                authBundle = AuthBundle(),
                quickLoginBundle = QuickLoginBundle(
                    quickLogin = quickLogin,
                    deviceToken = deviceToken
                )
            )
        )
    }

    /**
     * The subtitle is just the short code string such as "code 2".
     */
    private fun showErrorDialog(
        errorText: String
    ) {
        mainNavCmdPipeline.dispatch(
            cmd = ErrorDialogCmd(
                errorUiState = buildErrorUiState { subtitle = errorText }
            )
        )
    }

}
