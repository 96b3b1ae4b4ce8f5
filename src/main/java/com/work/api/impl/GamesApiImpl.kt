/*
 * Fetches two game URLs: an event-center UFC link and a sports-TV lobby link. Each method builds
 * its request and sends it through GamesRetrofitApi. It then unwraps the body with requireData and
 * passes the url through checkResponseField under the name "url" before returning it as a String.
 * A null response makes !! throw before requireData runs.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.request.EventCenterUFCUrlRequest
import com.work.api.request.LobbyRequest
import com.work.api.retrofit.GamesRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.utils.checkResponseField

/**
 * Only gamesRetrofitApi is kept as a field; the rest goes to BaseApiImpl.
 */
public class GamesApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val gamesRetrofitApi: GamesRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    /**
     * Unlike the lobby call, this uses makeRequestNotAuth: no session goes in the body. The url
     * must pass checkResponseField before it is returned.
     */
    public suspend fun getEventCenterUFCUrl(gameId: Long): String = makeRequestNotAuth(
        createRequest = {
            EventCenterUFCUrlRequest(
                type = "ufc",
                matchId = gameId,
                platform = platform,
                languageId = provider.version,
            )
        },
        request = { request, token ->
            val url = gamesRetrofitApi
                .getEventCenterUfcUrl(request, token)!!
                .requireData()
                ?.url
            url.checkResponseField(fieldName = "url")
        },
    )

    /**
     * lobbyKey may be null and is sent as given. Unlike the UFC call, this reads url with a plain
     * call after requireData rather than a safe call.
     */
    public suspend fun getSportGamesTvLobbyUrl(lobbyKey: String?): String = makeRequest(
        createRequest = { session -> LobbyRequest(lobbyKey, session, platform, provider.version) },
        request = { request, token ->
            val url = gamesRetrofitApi
                .getSportsTvLobby(request, token)!!
                .requireData()
                .url
            url.checkResponseField(fieldName = "url")
        },
    )
}
