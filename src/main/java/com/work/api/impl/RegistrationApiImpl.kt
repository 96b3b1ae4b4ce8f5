package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.exception.IncorrectPromoCodeException
import com.work.api.ext.toSession
import com.work.api.model.Session
import com.work.api.retrofit.RegistrationRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.utils.checkResponseField
import com.work.api.request.RegisterRequest

class RegistrationApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val registrationRetrofitApi: RegistrationRetrofitApi
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    /**
     * Registers the account and returns its session: the SMS code (phoneCode) with the id of its
     * message (code), the phone, the generated password (sesId), currency and promo code.
     */
    suspend fun register(
        currencyId: Int,
        phoneCode: String,
        phoneNumber: String,
        code: String,
        promoCode: String?,
        sesId: String
    ): Session = try {
        // The request is made without an auth token. The session is checked for presence before
        // toSession converts it.
        makeRequestNotAuth(
            createRequest = {
                RegisterRequest(phoneCode, phoneNumber, sesId, platform, promoCode, code, currencyId, provider.version)
            },
            request = { request, token ->
                val response = registrationRetrofitApi.register(request, token).requireData()
                response.session.checkResponseField("user_ssid").toSession()
            }
        )
    } catch (getEx: BaseNetworkException) {
        // 404 means the promo code was not accepted
        when (getEx.code) {
            // Every 404 from this call is reported as a bad promo code, carrying the network
            // error's message, code and body. Other codes rethrow unchanged.
            404 -> throw IncorrectPromoCodeException(getEx.msg, getEx.code, getEx.body, getEx.title, getEx.errorBody, getEx.codeString)
            else -> throw getEx
        }
    }

    companion object
}
