/*
 * Wraps two user API calls for changing a password. One sends the old and new password. The other
 * sends a new password with a code, along with the phone and message id taken from a
 * SendCodeResponse.
 */
package com.work.app.repository.impl

import com.work.app.model.SendCodeResponse
import com.work.app.network.ApiScope
import com.work.app.repository.ChangePasswordRepository

class ChangePasswordRepositoryImpl(private val apiScope: ApiScope) : ChangePasswordRepository {

    override suspend fun requestPasswordChange(oldPassword: String, password: String) {
        apiScope.baseProvider.getApi().userApi.changePassword(oldPassword, password)
    }

    override suspend fun changePassword(code: String, newPassword: String, response: SendCodeResponse) {
        apiScope.baseProvider.getApi().userApi.changePasswordViaCode(
            newPassword, response.request.phone, response.messageId, code
        )
    }
}
