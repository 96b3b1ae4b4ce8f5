package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.request.ChangeEmailRequest
import com.work.api.request.SetEmailRequest
import com.work.api.request.VerifyEmailRequest
import com.work.api.retrofit.EmailRetrofitApi
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage

/**
 * Email endpoints: every call goes through makeRequest, which hands a token to the Retrofit call
 * along with the built request.
 */
public class EmailApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val emailRetrofitApi: EmailRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    public suspend fun set(email: String, password: String) {
        // The request is built by the factory inside makeRequest rather than up front. The factory
        // ignores its argument.
        makeRequest(
            requestFactory = {
                SetEmailRequest(
                    email = email,
                    password = password,
                )
            },
            lambda = { request, token -> emailRetrofitApi.setEmail(request, token) },
        )
    }

    public suspend fun verify(verificationCode: String) {
        makeRequest(
            requestFactory = {
                VerifyEmailRequest(
                    verificationCode = verificationCode,
                )
            },
            lambda = { request, token -> emailRetrofitApi.verifyEmail(request, token) },
        )
    }

    /**
     * Changing the address sends the password and verification code together. newEmail goes in the
     * request's email field.
     */
    public suspend fun change(
        newEmail: String,
        password: String,
        verificationCode: String,
    ) {
        makeRequest(
            requestFactory = {
                ChangeEmailRequest(
                    email = newEmail,
                    password = password,
                    verificationCode = verificationCode,
                )
            },
            lambda = { request, token -> emailRetrofitApi.changeEmail(request, token) },
        )
    }
}
