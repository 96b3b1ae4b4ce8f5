/*
 * Runs the two SMS login calls. sendCode asks the server to text a code and returns the message
 * id, and checkCode sends the phone, the entered code and a message id to get a Session. Each
 * builds its request body inside makeRequestNotAuth, which supplies the token that is passed to
 * the retrofit call. A try around the whole request turns chosen HTTP codes from
 * BaseNetworkException into specific exceptions and rethrows the rest.
 */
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
import com.work.api.request.CheckCodeRequest
import com.work.api.request.SendCodeRequest

class SmsAuthApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val smsAuthRetrofitApi: SmsAuthRetrofitApi
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    /**
     * A null phone number becomes an empty string and fills both of the first two request fields.
     * Without a captchaBundle every captcha field is null. The result is the message_id field,
     * checked by checkResponseField.
     */
    suspend fun sendCode(phoneNumber: String?, captchaBundle: CaptchaBundle?): String = try {
        makeRequestNotAuth(
            createRequest = {
                SendCodeRequest(
                    phoneNumber.orEmpty(), phoneNumber.orEmpty(), captchaBundle?.getGToken(), captchaBundle?.getHAppId(),
                    captchaBundle?.getHToken(), captchaBundle?.getYToken(), platform, null, captchaBundle?.getPublicKey(),
                    provider.version
                )
            },
            request = { request, token ->
                val response = smsAuthRetrofitApi.sendSmsCode(
                    request = request,
                    key = token,
                    xDeviceHeader = config.xDeviceHeader
                )!!.requireData()
                response?.messageId.checkResponseField("message_id")
            }
        )
    } catch (e: BaseNetworkException) {
        // 424 means the server requires a captcha first
        when (e.code) {
            // The new exception drops the network error's message, code and body.
            424 -> throw NeedCaptchaException()
            else -> throw e
        }
    }

    /**
     * The response's session field is checked by checkResponseField and then converted with
     * toSession.
     */
    suspend fun checkCode(phoneNumber: String, code: String, messageId: String): Session = try {
        makeRequestNotAuth(
            createRequest = { CheckCodeRequest(code, phoneNumber, platform, messageId, provider.version) },
            request = { request, token ->
                val response = smsAuthRetrofitApi.authorizeByCode(request, token)!!.requireData()
                response?.session.checkResponseField("session").toSession()
            }
        )
    } catch (e: BaseNetworkException) {
        // Only 403 and 404 are remapped, each carrying the network error's details. Any other code
        // rethrows unchanged.
        when (e.code) {
            403 -> throw IncorrectCodeException(e.msg, e.code, e.body, e.title, e.errorBody, e.codeString)
            // Unlike the 403 case, this wraps the whole network exception rather than copying its
            // fields.
            404 -> throw UserNotFoundException(e)
            else -> throw e
        }
    }

    companion object
}
