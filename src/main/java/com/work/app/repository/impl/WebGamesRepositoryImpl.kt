/*
 * Fetches web game pages, lobbies and game URLs by calling webGamesApi, reached through
 * apiScope.baseProvider.getApi() in every method. Most methods forward their arguments unchanged,
 * while getCasinoUrl also consults remote casino settings and the check params before calling the
 * API. All methods suspend, so they must be called from a coroutine.
 */
package com.work.app.repository.impl

import android.net.Uri
import com.work.api.model.CasinoPage
import com.work.api.model.WebGamePage
import com.work.app.model.logger
import com.work.app.network.ApiScope
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.WebGamesRepository

class WebGamesRepositoryImpl(
    private val apiScope: ApiScope,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider
) : WebGamesRepository {

    suspend fun getFantasySport() =
        apiScope.baseProvider.getApi().webGamesApi.getFantasySport()

    suspend fun getTwainSportUrl() =
        apiScope.baseProvider.getApi().webGamesApi.getTwainSportUrl()

    override suspend fun loadWebGamePage(webGamePage: WebGamePage) =
        apiScope.baseProvider.getApi().webGamesApi.getWebGames(webGamePage)

    suspend fun getBetGames(gameType: String?) =
        apiScope.baseProvider.getApi().webGamesApi.getBetGames(gameType)

    suspend fun getWebGameLobby(gameId: String) =
        apiScope.baseProvider.getApi().webGamesApi.getWebGameLobby(gameId)

    suspend fun getCasinoUrl(domainToUse: String?, casinoPage: CasinoPage?): String {
        val casinoSettings = remoteSettingsGetter.infoSettingsState.value.additionalInfoSettings.casinoSettings
        // When isDev is false, the API gets false and a null branch, so devBranch is sent only
        // when the dev conditions pass.
        val isDev = casinoSettings.isDevConditions.check(acCheckParamsProvider.checkParams)
        var casinoUrl: String = apiScope.baseProvider.getApi().webGamesApi
            .getCasinoUrl(isDev, if (isDev) casinoSettings.devBranch else null, casinoPage)
        // Without a casino page, the requested domain is passed on as the "url" query parameter
        if (casinoPage == null && domainToUse != null) {
            runCatching {
                // If parsing or building throws, runCatching skips this assignment, so the URL is
                // returned exactly as the API gave it.
                casinoUrl = Uri.parse(casinoUrl).buildUpon().appendQueryParameter("url", domainToUse).build().toString()
            }.onFailure { logger }
        }
        return casinoUrl
    }

}
