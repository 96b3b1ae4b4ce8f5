/*
 * Sends the three email account calls, which set, verify and change an address, through the shared
 * makeRequest inherited from BaseApiImpl. Each method passes two lambdas. The first builds a
 * request body from the session value that makeRequest hands it, adding platform and
 * provider.version as languageId. The second passes that body and a token to the matching
 * EmailRetrofitApi call. The methods return Unit, so whatever makeRequest yields is dropped, and
 * no argument is checked before it goes into a body.
 */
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
 * Only emailRetrofitApi is kept as a field here; the other four arguments go straight to
 * BaseApiImpl.
 */
public class EmailApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val emailRetrofitApi: EmailRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    /**
     * email and code may be null and are copied into the body unchanged.
     */
    public suspend fun setEmail(code: String?, email: String?) {
        // The request is built by the factory inside makeRequest rather than up front, with the
        // current session.
        makeRequest(
            createRequest = { session ->
                SetEmailRequest(
                    email = email,
                    code = code,
                    session = session,
                    platform = platform,
                    languageId = provider.version,
                )
            },
            request = { request, token -> emailRetrofitApi.setEmail(request, token) },
        )
    }

    /**
     * Confirms with the code alone; VerifyEmailRequest carries no address.
     */
    public suspend fun verifyEmail(code: String?) {
        makeRequest(
            createRequest = { session ->
                VerifyEmailRequest(
                    code = code,
                    session = session,
                    platform = platform,
                    languageId = provider.version,
                )
            },
            request = { request, token -> emailRetrofitApi.verifyEmail(request, token) },
        )
    }

    /**
     * A change is asked for with the new address alone, then confirmed with the code sent to the old
     * address and the code sent to the new one.
     */
    public suspend fun changeEmail(
        oldCode: String?,
        newCode: String?,
        email: String?,
    ) {
        // Both codes and the new address go into one ChangeEmailRequest, so a single call carries
        // the whole change.
        makeRequest(
            createRequest = { session ->
                ChangeEmailRequest(
                    email = email,
                    oldCode = oldCode,
                    newCode = newCode,
                    session = session,
                    platform = platform,
                    languageId = provider.version,
                )
            },
            request = { request, token -> emailRetrofitApi.changeEmail(request, token) },
        )
    }
}
