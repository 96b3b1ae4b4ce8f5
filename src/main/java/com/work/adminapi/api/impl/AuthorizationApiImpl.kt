package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.request.SendPushRequest
import com.work.adminapi.retrofit.AuthorizationRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.NoResponseDataException

/**
 * Asks the admin API to send the sign-in push for a login and phone.
 */
class AuthorizationApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val authorizationRetrofitApi: AuthorizationRetrofitApi,
) : BaseApiImpl(adminApiCore, httpDataStorage, config, callback, provider) {

    /** Returns the id of the sent push message; a reply without one throws NoResponseDataException. */
    suspend fun sendPush(login: String, phone: String): String =
        makeRequestNotAuth({ SendPushRequest(login, phone, config.platform) }) { request, requestId ->
            authorizationRetrofitApi.sendPush(request, requestId).data?.messageId ?: throw NoResponseDataException()
        }
}
