/*
 * Builds user-session requests from device, app and caller data and hands them to the shared
 * BaseApiImpl helpers, which pass the built request and credentials on to a Retrofit call. logout
 * takes the unauthenticated path with an xToken, and store takes the authenticated path that also
 * supplies the current user.
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.model.StoreParams
import com.work.adminapi.request.LogoutRequest
import com.work.adminapi.request.StoreRequest
import com.work.adminapi.retrofit.UserRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage

class UserApiImpl(config: AdminApi.Config,
                              callback: AdminApi.Callback,
                              provider: AdminApi.Provider,
                              adminApiCore: AdminApiCore,
                              httpDataStorage: HttpDataStorage,
                              private val userRetrofitApi: UserRetrofitApi
) : BaseApiImpl(adminApiCore, httpDataStorage, config, callback, provider) {


    /**
     * config and provider here are inherited members, because the constructor only passes them on
     * and does not declare them as properties. The first lambda builds the request and the second
     * sends it.
     */
    suspend fun logout(token: String) {
        makeRequestNotAuth({
            LogoutRequest(
                token, "Android", appPackage, config.platform, config.os.version, config.device.installId,
                config.application.versionName, config.device.uuid, config.device.name, provider.getCode()
            )
        }) { request, xToken ->
            userRetrofitApi.logout(request, xToken)
        }
    }


    suspend fun store(params: StoreParams) {
        // Login, authToken and sessionHash come from the user the helper supplies, not from
        // params. An empty pushTokens list maps to an empty list.
        makeRequestAuth(false, { user ->
            StoreRequest(
                user.login, "Android", params.balance, appPackage, config.platform, config.os.version,
                config.device.installId, config.application.versionName, config.device.uuid, config.device.name,
                provider.getCode(), params.currencyId, params.phoneLast4,
                params.pushTokens.map { StoreRequest.PushToken(it.type, it.token) }, params.email, params.phone
            )
        }) { request, user, token ->
            userRetrofitApi.storeUser(request, token, user.login, user.authToken, user.sessionHash)
        }
    }

}
