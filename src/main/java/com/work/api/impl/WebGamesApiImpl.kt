/*
 * Fetches web game data (lobby and game URLs, game lists and lobby HTML pages) from a Retrofit
 * service and maps each reply into a model object. Each public suspend method hands makeRequest or
 * makeRequestNotAuth, inherited from BaseApiImpl, two lambdas: one builds the request body from
 * the session, and the other sends it with the sid and converts the reply. Request bodies carry
 * platform and, in most cases, provider.version, and several results are paired with config.url.
 * getBetGames alone makes two calls, one after the other.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.model.BetGames
import com.work.api.model.CasinoPage
import com.work.api.model.FantasySport
import com.work.api.model.OddinLobby
import com.work.api.model.WebGame
import com.work.api.model.WebGameLobby
import com.work.api.model.WebGamePage
import com.work.api.request.BetGamesRequest
import com.work.api.request.CasinoUrlRequest
import com.work.api.request.FantasySportLobbyHtmlRequest
import com.work.api.request.OddinLobbyHtmlRequest
import com.work.api.request.WebGamesLobbyRequest
import com.work.api.request.WebGamesRequest
import com.work.api.retrofit.WebGamesRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.utils.checkResponseField

/**
 * Every constructor parameter except webGamesRetrofitApi goes straight to BaseApiImpl, and the
 * methods below read config and provider through it.
 */
class WebGamesApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val webGamesRetrofitApi: WebGamesRetrofitApi,
) : BaseApiImpl(
    httpDataStorage,
    config,
    provider,
    error401Handler,
) {
    /**
     * A missing url fails through checkResponseField, while a missing name becomes an empty
     * string.
     */
    suspend fun getWebGameLobby(gameId: String): WebGameLobby {
        return makeRequest(
            createRequest = { session -> WebGamesLobbyRequest(gameId, session, platform, provider.version) },
            request = { request, sid ->
                val response = webGamesRetrofitApi.getWebGamesLobby(request, sid).requireData()
                val url = response.url.checkResponseField("url")
                WebGameLobby(url, response.name ?: "")
            },
        )
    }

    suspend fun getWebGames(
        page: WebGamePage,
    ): List<WebGame> {
        // Like getOddinLobby, this uses makeRequestNotAuth. The page's name is lowercased into the
        // request, so a page named GAMES is sent as "games". The returned list keeps the response
        // order, minus any skipped items.
        return makeRequestNotAuth(
            createRequest = { session -> WebGamesRequest(page.name.lowercase(), session, platform, provider.version) },
            request = { request, sid ->
                val response = webGamesRetrofitApi.getWebGames(request, sid).requireData()
                val url = config.url
                // Items without id, name or image are skipped
                val games = ArrayList<WebGame>()
                for (item in response) {
                    val id = item.id ?: continue
                    val name = item.name ?: continue
                    var image = item.imageUrl ?: continue
                    // Only one leading slash is dropped before joining with config.url, so
                    // "/img/a.png" becomes baseUrl + "img/a.png" and "//a.png" keeps one slash.
                    if (image.startsWith("/")) {
                        image = image.removePrefix("/")
                    }
                    // Base URL and path are joined by plain concatenation with no separator added,
                    // so "img/a.png" lands under the base URL only if config.url itself ends in a
                    // slash.
                    games.add(WebGame(id, name, url + image))
                }
                games
            },
        )
    }

    suspend fun getBetGames(gameId: String?): BetGames {
        // A gameId that is null or not a whole number, such as "abc", becomes a null id, while
        // "12" becomes 12. Both requests below send this same id.
        val id = gameId?.toIntOrNull()
        // The game URL is requested first and returned together with the game page HTML
        val url: String? = makeRequest(
            createRequest = { session -> BetGamesRequest(0, id, session, platform, 0, 0, provider.version) },
            request = { request, sid ->
                webGamesRetrofitApi.getBetGamesUrl(request, sid).data?.url
            },
        )
        // This call runs after the URL call and differs from it only in the leading 1 instead of
        // 0. Its body is read whole as a string, and a null url from the first call is passed into
        // BetGames unchanged.
        return makeRequest(
            createRequest = { session -> BetGamesRequest(1, id, session, platform, 0, 0, provider.version) },
            request = { request, sid ->
                BetGames(url, webGamesRetrofitApi.getBetGames(request, sid).string())
            },
        )
    }

    suspend fun getCasinoUrl(isDemo: Boolean, gameId: String?, page: CasinoPage?): String {
        // isDemo is sent as 1 or 0. A null page sends null for both the page id and the type, and
        // a type named SLOTS would be sent as "slots".
        return makeRequest(
            createRequest = { session ->
                CasinoUrlRequest(page?.id, page?.type?.name?.lowercase(), session, platform, if (isDemo) 1 else 0, gameId)
            },
            request = { request, sid ->
                webGamesRetrofitApi.getCasinoUrl(request, sid).requireData().url.checkResponseField("url")
            },
        )
    }

    suspend fun getFantasySport(): FantasySport {
        return makeRequest(
            createRequest = { session -> FantasySportLobbyHtmlRequest(session, platform, provider.version) },
            request = { request, sid ->
                val url = config.url
                FantasySport(url, webGamesRetrofitApi.getFantasySportLobbyHtml(request, sid).string())
            },
        )
    }

    suspend fun getOddinLobby(path: String?, sportId: Int?, tournamentId: Int?): OddinLobby {
        return makeRequestNotAuth(
            createRequest = { session -> OddinLobbyHtmlRequest(path, sportId, tournamentId, session, platform, provider.version) },
            request = { request, sid ->
                val html = webGamesRetrofitApi.getOddinLobbyHtml(request, sid).string()
                OddinLobby(html, config.url)
            },
        )
    }

    suspend fun getTwainSportUrl(): String {
        // This builds the same request as the first call in getBetGames, but with no game id. It
        // reads the url from the getTwainsportUrl endpoint and checks it with checkResponseField,
        // as getCasinoUrl does.
        return makeRequest(
            createRequest = { session -> BetGamesRequest(0, null, session, platform, 0, 0, provider.version) },
            request = { request, sid ->
                webGamesRetrofitApi.getTwainsportUrl(request, sid).requireData().url.checkResponseField("url")
            },
        )
    }
}
