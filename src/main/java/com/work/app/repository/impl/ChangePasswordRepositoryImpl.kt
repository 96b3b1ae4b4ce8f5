package com.work.app.repository.impl

import com.work.app.model.SendCodeResponse
import com.work.app.network.ApiScope
import com.work.app.repository.ChangePasswordRepository

class ChangePasswordRepositoryImpl(private val apiScope: ApiScope) : ChangePasswordRepository {

    override suspend fun changePassword(currentPassword: String, newPassword: String) {
        apiScope.baseProvider.getApi().userApi.changePassword(currentPassword, newPassword)
    }

    /**
     * The code-based reset goes through register. It uses the phone and messageId from the earlier
     * send-code response, and no current password.
     */
    override suspend fun changePasswordViaCode(newPassword: String, confirmationCode: String, sendCodeResponse: SendCodeResponse) {
        apiScope.baseProvider.getApi().userApi.register(
            newPassword, sendCodeResponse.request.phone, sendCodeResponse.messageId, confirmationCode
        )
    }
}
