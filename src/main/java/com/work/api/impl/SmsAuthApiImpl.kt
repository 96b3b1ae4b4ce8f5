package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.exception.IncorrectCodeException
import com.work.api.exception.NeedCaptchaException
import com.work.api.ext.toSession
import com.work.api.model.CaptchaBundle
import com.work.api.model.Session
import com.work.api.model.UserNotFoundException
import com.work.api.retrofit.SmsAuthRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.utils.checkResponseField
import factories.CheckCodeRequestFactory
import lambdas.SendCodeRequestFactory

class SmsAuthApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val smsAuthRetrofitApi: SmsAuthRetrofitApi
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    /**
     * Sends an SMS code and returns the response's messageId. Both arguments may be null and are
     * passed to the request factory as they are.
     */
    suspend fun sendCode(phoneNumber: String?, captchaBundle: CaptchaBundle?): String = try {
        // Of the two calls in this class, only this one sends the device header from config.
        makeRequestNotAuth(
            request = SendCodeRequestFactory(phoneNumber, captchaBundle, this, 13),
            doOnRequest = { request, token ->
                val response = requireData(
                    service = smsAuthRetrofitApi.sendSmsCode(
                        request = request,
                        token = token,
                        xDevice = config.xDeviceHeader
                    )
                )
                checkResponseField(response.messageId, "message_id")
                response.messageId
            }
        )
    } catch (e: BaseNetworkException) {
        // 424 means the server requires a captcha first
        when (e.code) {
            // The captcha exception is built new, so the network error is not attached as its
            // cause.
            424 -> throw NeedCaptchaException()
            else -> throw e
        }
    }

    /**
     * Exchanges the SMS code for a session. The session field is checked for presence before
     * conversion.
     */
    suspend fun checkCode(phoneNumber: String, code: String, messageId: String): Session = try {
        makeRequestNotAuth(
            request = CheckCodeRequestFactory(
                phoneNumber,
                code,
                this,
                messageId
            ),
            doOnRequest = { request, token ->
                val response = requireData(smsAuthRetrofitApi.authorizeByCode(request, token))
                checkResponseField(response.session, "session")
                response.session.toSession()
            }
        )
    } catch (e: BaseNetworkException) {
        // Only 403 and 404 are remapped, each keeping the network error as cause. Any other code
        // rethrows unchanged.
        when (e.code) {
            403 -> throw IncorrectCodeException(e)
            404 -> throw UserNotFoundException(e)
            else -> throw e
        }
    }

    companion object
}
