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
import app.lambdas2.RegisterRequestFactory

class RegistrationApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val registrationRetrofitApi: RegistrationRetrofitApi
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    /**
     * Registers the account and returns its session. The arguments go unchanged into the request
     * factory.
     */
    suspend fun register(
        phoneNumber: String,
        code: String,
        login: String,
        email: String?,
        countryCode: String,
        promoCode: Int
    ): Session = try {
        // The request is made without an auth token. The session is checked for presence before
        // toSession converts it.
        makeRequestNotAuth(
            request = RegisterRequestFactory(
                phoneNumber,
                code,
                login,
                this,
                email,
                countryCode,
                promoCode
            ),
            doOnRequest = { request, token ->
                val response = requireData(registrationRetrofitApi.register(request, token))
                checkResponseField(response.session, "user_ssid")
                response.session.toSession()
            }
        )
    } catch (getEx: BaseNetworkException) {
        // 404 means the promo code was not accepted
        when (getEx.code) {
            // Every 404 from this call is reported as a bad promo code, with the network error
            // kept as cause. Other codes rethrow unchanged.
            404 -> throw IncorrectPromoCodeException(getEx)
            else -> throw getEx
        }
    }

    companion object
}
