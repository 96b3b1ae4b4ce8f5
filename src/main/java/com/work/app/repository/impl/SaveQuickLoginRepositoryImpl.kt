/*
 * Keeps the stored quick-login record in step with the signed-in user. Both public methods first
 * call getUserAndCheck. It throws NotAuthException when no user is signed in, and it requests a
 * device token from the session when the user has none. Only after that do the methods read or
 * write quickLoginStorage. Each call writes the new record back through the storage property, so
 * the stored value matches the one returned.
 */
package com.work.app.repository.impl

import com.work.app.model.QuickLogin
import com.work.app.model.User
import com.work.app.model.exception.QuickLoginNotConfiguredException
import com.work.app.network.DeviceTokenApiWrapper
import com.work.app.repository.SaveQuickLoginRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.QuickLoginStorage
import com.work.networkext.exceptions.NotAuthException

internal class SaveQuickLoginRepositoryImpl(
    private val userRepository: UserRepository,
    private val quickLoginStorage: QuickLoginStorage,
    private val deviceTokenApiWrapper: DeviceTokenApiWrapper
) : SaveQuickLoginRepository {

    override suspend fun setQuickLoginEnabled(enable: Boolean): QuickLogin {
        val user = getUserAndCheck()
        // A missing record and a record saved for another login are handled the same way: both
        // throw QuickLoginNotConfiguredException. So biometrics can only be toggled for the
        // account that saved the token.
        val quickLogin = quickLoginStorage.quickLogin ?: throw QuickLoginNotConfiguredException()
        if (quickLogin.login != user.info.login) throw QuickLoginNotConfiguredException()

        return quickLogin.copy(isBiometricEnabled = enable).also {
            quickLoginStorage.quickLogin = it
        }
    }

    override suspend fun saveQuickLoginToken(token: String): QuickLogin {
        val user = getUserAndCheck()
        // Replacing the token keeps the existing biometric setting of the same login; with no
        // stored record, or one from another account, it starts disabled.
        val enableBiometric = quickLoginStorage.quickLogin?.takeIf { it.login == user.info.login }?.isBiometricEnabled ?: false
        // The token is stored as pinCode, and name and login come from the current user. Any
        // record belonging to another account is therefore overwritten.
        return QuickLogin(
            name = user.info.name,
            login = user.info.login,
            pinCode = token,
            isBiometricEnabled = enableBiometric
        ).also { quickLoginStorage.quickLogin = it }
    }

    // Returns the current user, requesting and storing a device token first if the user has none.
    private suspend fun getUserAndCheck(): User {
        val user = userRepository.getUser() ?: throw NotAuthException()
        val deviceToken = user.deviceToken

        if (deviceToken == null) {
            val session = user.info.session
            val newDeviceToken = deviceTokenApiWrapper.generateDeviceToken(session)
            userRepository.updateUser(
                user = user.copy(deviceToken = newDeviceToken),
                sessionStateAction = UserRepository.SessionStateAction.KEEP_CURRENT
            )
        }
        return user
    }
}
