/*
 * Changes the password in two calls: a request with the old and new password, then confirmation
 * with a code.
 */
package com.work.app.repository

import com.work.app.model.SendCodeResponse

interface ChangePasswordRepository {
    suspend fun requestPasswordChange(oldPassword: String, password: String): Any?
    suspend fun changePassword(code: String, newPassword: String, response: SendCodeResponse): Any?
}
