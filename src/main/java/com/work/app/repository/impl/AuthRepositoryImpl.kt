/*
 * Drives SMS login through remote APIs: sendCode has the base API text a code and keeps the
 * message id with the request, and checkCode later sends phone, code and id back to get a session,
 * logs in with it and passes the user to the post-login handler. A captcha demand becomes
 * AwaitCaptchaException, so the caller retries with captcha info. sendPushCode uses the admin API
 * and turns any failure into null.
 */
package com.work.app.repository.impl

import com.work.api.exception.NeedCaptchaException
import com.work.api.model.Session
import com.work.app.captcha.Captcha
import com.work.app.model.AuthBundle
import com.work.app.model.LastLogin
import com.work.app.model.PostLoginParams
import com.work.app.model.PushCodeRequest
import com.work.app.model.SendCodeRequest
import com.work.app.model.SendCodeResponse
import com.work.app.model.SendCodeSource
import com.work.app.model.exception.AwaitCaptchaException
import com.work.app.model.toCaptchaBundle
import com.work.app.network.ApiScope
import com.work.app.network.LoginApiWrapper
import com.work.app.other.PostLoginHandler
import com.work.app.repository.AuthRepository
import io.github.aakira.napier.Napier

class AuthRepositoryImpl(
    private val apiScope: ApiScope,
    private val loginApiWrapper: LoginApiWrapper,
    private val postLoginHandler: PostLoginHandler
) : AuthRepository {

    override suspend fun sendCode(phone: String, source: SendCodeSource, captchaInfo: Captcha?): SendCodeResponse {
        // Kept in the response because checkCode later reads the phone from it.
        val request = SendCodeRequest.Sms(captchaInfo, phone, source)
        return try {
            // Without captcha info a null bundle is sent.
            val messageId = apiScope.baseProvider.getApi().smsAuthApi.sendCode(phone, captchaInfo?.toCaptchaBundle())
            SendCodeResponse(request, messageId)
        } catch (e: NeedCaptchaException) {
            // The caller has to solve a captcha and retry
            throw AwaitCaptchaException(source)
        }
    }

    override suspend fun sendPushCode(request: PushCodeRequest): SendCodeResponse? {
        return try {
            val tmpRequest = SendCodeRequest.Push(request.phone)
            val messageId =
                apiScope.adminProvider.getApi().authorizationApi.sendPush(request.login, request.phone)
            SendCodeResponse(tmpRequest, messageId)
        } catch (e: Throwable) {
            Napier.d(message = "", throwable = e, tag = null)
            null
        }
    }

    suspend fun checkCode(code: String, authBundle: AuthBundle, transitions: PostLoginParams, sendCodeResponse: SendCodeResponse): Any {
        // The phone comes from the stored request, tying the check to the number the code went to.
        val session = apiScope.baseProvider.getApi().smsAuthApi.checkCode(sendCodeResponse.request.phone, code, sendCodeResponse.messageId)
        return postLogin(session, authBundle, transitions)
    }

    private suspend fun postLogin(session: Session, authBundle: AuthBundle, postLoginParams: PostLoginParams): Any {
        val lastLoginType = LastLogin.Type.WITH_SMS
        val user = loginApiWrapper.loginViaSession(session)
        return postLoginHandler.handlePostLogin(lastLoginType, user, authBundle, postLoginParams)
    }
}
