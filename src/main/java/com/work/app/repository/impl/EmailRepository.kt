/*
 * Sends email requests to the API reached through apiScope. After each call except
 * checkEmailVerified, it waits half a second and then asks userRepository to refresh the user
 * info, so the user data is reloaded after the change.
 */
package com.work.app.repository.impl

import com.work.app.network.ApiScope
import com.work.app.repository.ChangeEmailRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.VerifyEmailRepository
import kotlinx.coroutines.delay

class EmailRepository(
    private val apiScope: ApiScope,
    private val userRepository: UserRepository
) : VerifyEmailRepository, ChangeEmailRepository {

    override suspend fun sendVerificationEmail(email: String) {
        apiScope.baseProvider.getApi().emailApi.verifyEmail(email)
        // The pause and the refresh run only if the API call returns; an exception from it skips
        // both.
        delay(500)
        userRepository.refreshUserInfo()
    }
    override suspend fun requestEmailChange(newEmail: String) {
        // Only the third argument is filled, while confirmEmailChange fills the first two.
        apiScope.baseProvider.getApi().emailApi.changeEmail(null, null, newEmail)
        delay(500)
        userRepository.refreshUserInfo()
    }
    override suspend fun confirmEmailChange(email: String, code: String) {
        apiScope.baseProvider.getApi().emailApi.changeEmail(email, code, null)
        delay(500)
        userRepository.refreshUserInfo()
    }

    override suspend fun checkEmailVerified() {
        // This call passes null instead of an address and does no wait or refresh.
        apiScope.baseProvider.getApi().emailApi.verifyEmail(null)
    }

    suspend fun approveSetNewEmail(newEmail: String) {
        apiScope.baseProvider.getApi().emailApi.setEmail(newEmail, null)
        delay(500)
        userRepository.refreshUserInfo()
    }

    suspend fun setNewEmail(newEmail: String) {
        // This puts the address in setEmail's second argument, while approveSetNewEmail puts it in
        // the first.
        apiScope.baseProvider.getApi().emailApi.setEmail(null, newEmail)
        delay(500)
        userRepository.refreshUserInfo()
    }
}
