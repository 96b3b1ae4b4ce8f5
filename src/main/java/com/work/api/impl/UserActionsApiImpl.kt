/*
 * Creates, redeems and removes random device tokens through the retrofit API, using BaseApiImpl's
 * two request helpers. generateDeviceToken and getSession go through makeRequestNotAuth and put
 * the session or token into the request themselves, so neither needs a stored session.
 * deleteDeviceToken goes through makeRequest, whose request builder is handed the current session.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.model.DeviceToken
import com.work.api.model.Session
import com.work.api.request.DeleteDeviceTokenRequest
import com.work.api.request.DeviceTokenRequest
import com.work.api.request.SessionByDeviceTokenRequest
import com.work.api.retrofit.UserActionsRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.NoResponseDataException
import java.util.UUID

/**
 * Device tokens: a token assigned to a session lets the app sign in again without credentials.
 */
class UserActionsApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val retrofitApi: UserActionsRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    /** Assigns a new random token to the session; null when the server does not confirm it. */
    suspend fun generateDeviceToken(session: Session): DeviceToken? {
        // The token is made on the device as a random UUID string; the server only confirms it.
        val token = UUID.randomUUID().toString()
        val response = makeRequestNotAuth({ DeviceTokenRequest(session.value, platform, token) }, { request, requestId ->
            retrofitApi.assignDeviceToken(request, requestId).requireData()
        })
        // Only the exact string "1" in success counts as confirmation; any other value gives null,
        // so the caller never holds a token the server did not accept.
        return if (response.success == "1") DeviceToken(token) else null
    }

    /**
     * Trades a device token for a session; the request carries the token and provider version but
     * no session.
     */
    suspend fun getSession(deviceToken: DeviceToken): Session =
        makeRequestNotAuth({ SessionByDeviceTokenRequest(platform, provider.version, deviceToken.value) }, { request, requestId ->
            val session = retrofitApi.getSessionByDeviceToken(request, requestId).requireData().session
            // A missing, empty or whitespace-only session is thrown as NoResponseDataException
            // instead of becoming an empty Session.
            Session(session?.takeIf { it.isNotBlank() } ?: throw NoResponseDataException())
        })

    suspend fun deleteDeviceToken(deviceToken: DeviceToken) {
        // The response is not read here, so the caller learns of a failure only through a thrown
        // error.
        makeRequest({ session -> DeleteDeviceTokenRequest(session, platform, deviceToken.value) }) { request, requestId ->
            retrofitApi.deleteDeviceToken(request, requestId)
        }
    }
}
