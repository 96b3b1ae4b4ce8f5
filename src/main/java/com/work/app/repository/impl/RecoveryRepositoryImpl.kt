/*
 * Forwards each account-recovery step (login check, captcha fallback, birthday confirmation, code
 * check and password change) to recovery2Api. The API object is fetched again from
 * apiScope.baseProvider on every call rather than cached.
 */
package com.work.app.repository.impl

import com.work.api.model.RecoveryBirthday
import com.work.api.model.RecoveryCode
import com.work.api.model.RecoveryPassword
import com.work.app.captcha.Captcha
import com.work.app.model.toCaptchaBundle
import com.work.app.network.ApiScope
import com.work.app.repository.RecoveryRepository

class RecoveryRepositoryImpl(private val apiScope: ApiScope) : RecoveryRepository {
    override suspend fun requestRecoveryCode(login: String) = apiScope
        .baseProvider
        .getApi()
        .recovery2Api
        .checkPhone(login)

    override suspend fun requestRecoveryCodeWithCaptcha(login: String, captcha: Captcha) = apiScope
        .baseProvider
        .getApi()
        .recovery2Api
        .continueViaCaptcha(login, captcha.toCaptchaBundle())

    override suspend fun confirmRecoveryCode(login: String, code: String) = run {
        // The code is read as dot-separated integers, so "12.5.1990" becomes [12, 5, 1990], passed
        // in that order to RecoveryBirthday. A non-numeric part throws NumberFormatException,
        // fewer than three parts throws IndexOutOfBoundsException, and extra parts are ignored.
        val list = code.split(".").map { it.toInt() }
        apiScope.baseProvider.getApi().recovery2Api.continueViaBirthday(login, RecoveryBirthday(list[0], list[1], list[2]))
    }

    override suspend fun verifyRecoveryCode(recoveryCode: RecoveryCode) = apiScope
        .baseProvider
        .getApi()
        .recovery2Api
        .checkCode(recoveryCode)


    override suspend fun setNewPassword(recoveryPassword: RecoveryPassword) = apiScope
        .baseProvider
        .getApi()
        .recovery2Api
        .changePassword(recoveryPassword)

}
