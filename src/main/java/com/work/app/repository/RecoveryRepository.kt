/*
 * Declares the suspending steps of password recovery: request a code by login, with or without a
 * captcha, confirm or verify that code, and set a new password, each returning Any.
 */
package com.work.app.repository

import com.work.api.model.RecoveryCode
import com.work.api.model.RecoveryPassword
import com.work.app.captcha.Captcha

interface RecoveryRepository {
    suspend fun requestRecoveryCode(login: String): Any
    suspend fun confirmRecoveryCode(login: String, code: String): Any
    suspend fun requestRecoveryCodeWithCaptcha(login: String, captcha: Captcha): Any
    suspend fun verifyRecoveryCode(recoveryCode: RecoveryCode): Any
    suspend fun setNewPassword(recoveryPassword: RecoveryPassword):Any
}
