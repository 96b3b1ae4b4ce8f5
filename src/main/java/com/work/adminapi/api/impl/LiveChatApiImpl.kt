/*
 * Obtains a live-chat access token, either fresh for a language or by exchanging a refresh token.
 * Both calls throw NoResponseDataException when the response has no data. They return whatever
 * checkResponseField gives for the access token under the name "access_token".
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.request.ForceRefreshTokenRequest
import com.work.adminapi.retrofit.LiveChatRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.NoResponseDataException
import com.work.networkext.utils.checkResponseField

class LiveChatApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val liveChatApi: LiveChatRetrofitApi
) : BaseApiImpl(adminApiCore, httpDataStorage, config, callback, provider) {

    /**
     * language may be null and is sent as is, together with appPackage from the base class.
     */
    suspend fun getLiveChatAccessToken(language: String?) =
        makeRequest({ }) { _, token ->
            val data = liveChatApi.fetchLivechatAccessToken(language, appPackage, token).data
                ?: throw NoResponseDataException()
            val accessToken = data.accessToken
            // As the block's last expression, this value becomes the method's result.
            accessToken.checkResponseField("access_token")
        }

    /**
     * The refresh token travels in the request body built by the first lambda, together with
     * appPackage.
     */
    suspend fun forceRefreshToken(refreshToken: String) =
        makeRequest({ ForceRefreshTokenRequest(refreshToken, appPackage) }) { request, token ->
            val data = liveChatApi.refreshLivechatToken(token, request).data
                ?: throw NoResponseDataException()
            val accessToken = data.accessToken
            accessToken.checkResponseField("access_token")
        }
}
