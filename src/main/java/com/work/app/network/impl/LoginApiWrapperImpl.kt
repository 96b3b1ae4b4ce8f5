/*
 * Signs a user in by session, device token or credentials, and every path builds a User from the
 * server's login result. Any non-blank server message is first sent as a toast through the
 * navigation command pipeline. getUserType sorts the user into NEW, NOT_NEW or UNKNOWN. It checks
 * registration age first, then a per-login stored flag, and last the transaction page, saving that
 * flag for later calls.
 */
package com.work.app.network.impl

import com.work.api.model.DeviceToken
import com.work.api.model.Session
import com.work.api.model.UserInfo
import com.work.app.model.AuthCredential
import com.work.app.model.User
import com.work.app.model.UserAdditionalInfo
import com.work.app.model.UserType
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.network.ApiScope
import com.work.app.network.LoginApiWrapper
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.storage.impl.UserAdditionalStorageImpl
import java.util.Calendar

class LoginApiWrapperImpl(
    private val apiScope: ApiScope,
    private val navCmdPipeline: NavCmdPipelineImpl,
    private val deviceTokenApiWrapper: DeviceTokenApiWrapperImpl,
    private val userAdditionalStorage: UserAdditionalStorageImpl,
): LoginApiWrapper {
    /**
     * Builds the device token from the session inside the returned userInfo, not from the session
     * passed in.
     */
    override suspend fun loginViaSession(session: Session): User {
        val loginResult = apiScope.baseProvider.getApi().loginApi.loginWithSession(session)
        loginResult.message?.takeIf { it.isNotBlank() }?.let {
            navCmdPipeline.dispatch(ToastNavCmd(it))
        }

        val userInfo = loginResult.userInfo
        val userType = getUserType(userInfo)
        val balance = loginResult.balance

        val deviceToken = deviceTokenApiWrapper.generateDeviceToken(loginResult.userInfo.session)

        val additionalInfo = UserAdditionalInfo(timestamp = loginResult.userInfo.timestamp)
        return User(userInfo, userType, balance, null, deviceToken, additionalInfo)
    }

    /**
     * Swaps the device token for a session, then logs in as loginViaSession does. The given token
     * goes into the User unchanged and no new one is generated.
     */
    override suspend fun loginViaDeviceToken(deviceToken: DeviceToken): User {
        val session = apiScope.baseProvider.getApi().userActionsApi.getSession(deviceToken)
        val loginResult = apiScope.baseProvider.getApi().loginApi.loginWithSession(session)
        loginResult.message?.takeIf { it.isNotBlank() }?.let {
            navCmdPipeline.dispatch(ToastNavCmd(it))
        }

        val userInfo = loginResult.userInfo
        val userType = getUserType(userInfo)
        val balance = loginResult.balance

        val additionalInfo = UserAdditionalInfo(timestamp = loginResult.userInfo.timestamp)
        return User(userInfo, userType, balance, null, deviceToken, additionalInfo)
    }

    /**
     * Sends the identifier that matches the credential variant: the login, the email, or the
     * cleaned phone number for PHONE.
     */
    override suspend fun login(login: String, credential: AuthCredential): User {
        val loginResult = apiScope.baseProvider.getApi().loginApi.loginWithCredentials(
            password = login,
            login = when(credential) {
                is AuthCredential.LOGIN -> credential.login
                is AuthCredential.PHONE -> credential.phoneModel.cleanPhone
                is AuthCredential.EMAIL -> credential.email
            }
        )
        loginResult.message?.takeIf { it.isNotBlank() }?.let {
            navCmdPipeline.dispatch(ToastNavCmd(it))
        }

        val userInfo = loginResult.userInfo
        val userType = getUserType(userInfo)
        val balance = loginResult.balance

        val deviceToken = deviceTokenApiWrapper.generateDeviceToken(loginResult.userInfo.session)

        val additionalInfo = UserAdditionalInfo(timestamp = loginResult.userInfo.timestamp)
        return User(userInfo, userType, balance, null, deviceToken, additionalInfo)
    }

    private suspend fun getUserType(userInfo: UserInfo): UserType {
        // One timestamp is read here and reused in every returned UserType, so all branches report
        // the same moment.
        val currentTimestamp = System.currentTimeMillis()

        // A missing registration date gives UNKNOWN without any network request.
        val registrationDateMs = userInfo.registrationDateMs
            ?: return UserType(UserType.Status.UNKNOWN, currentTimestamp)

        // Users registered more than 30 days ago are never new
        val limitTime = Calendar.getInstance()
        limitTime.timeInMillis = registrationDateMs
        limitTime.add(Calendar.DAY_OF_YEAR, 30)
        // For a user registered 10 days ago, the limit lands 20 days ahead and is not less than
        // now, so the checks go on. At exactly 30 days the values are equal, and that also goes
        // on.
        if (limitTime.timeInMillis < currentTimestamp)
            return UserType(UserType.Status.NOT_NEW, currentTimestamp)

        // Any stored entry for this login means NOT_NEW and skips the transactions request.
        if (userAdditionalStorage.hasKey(userInfo.login))
            return UserType(UserType.Status.NOT_NEW, currentTimestamp)

        // A user with a regular (non-special) deposit is not new; the result is cached per login
        return runCatching {
            // Any exception from this request or from the storage write is caught by runCatching
            // and gives UNKNOWN. Only the returned page is checked.
            val transactions = apiScope.baseProvider.getApi().user2Api.getTransactionsPage(userInfo.session)
            val hasDeposit = transactions.transactions.firstOrNull { it.isDeposit && !it.isSpecial } != null
            // The flag is saved whether the deposit check is true or false, so later calls for
            // this login stop at the hasKey check.
            userAdditionalStorage.setFlag(userInfo.login, hasDeposit)
            if (hasDeposit)
                UserType(UserType.Status.NOT_NEW, currentTimestamp)
            else
                UserType(UserType.Status.NEW, currentTimestamp)
        }.getOrDefault(UserType(UserType.Status.UNKNOWN, currentTimestamp))
    }
}
