package com.work.app.repository

import com.work.app.model.SendCodeResponse

interface ChangePasswordRepository {
    /**
     * changePassword needs both passwords again plus a SendCodeResponse.
     */
    suspend fun requestPasswordChange(oldPassword: String, password: String): Any?
    suspend fun changePassword(oldPassword: String, password: String, response: SendCodeResponse): Any?
}
