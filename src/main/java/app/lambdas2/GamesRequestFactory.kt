/*
 * Builds a fantasy sport lobby HTML request for kind 0. Any other kind gets a BetGamesRequest with
 * flag 0, no game id and platform 0, and both read the session version afresh on each call.
 */
package app.lambdas2

import com.work.api.impl.WebGamesApiImpl
import com.work.api.request.BetGamesRequest
import com.work.api.request.FantasySportLobbyHtmlRequest

class GamesRequestFactory(
    private val webGamesApi: WebGamesApiImpl,
    private val kind: Int,
) : (String) -> Any {
    override fun invoke(session: String): Any = when (kind) {
        0 -> FantasySportLobbyHtmlRequest(session = session, clientKey = webGamesApi.clientKey, sessionVersion = webGamesApi.versionProvider.currentVersion())
        else -> BetGamesRequest(flag = 0, gameId = null, session = session, clientKey = webGamesApi.clientKey, gamesViewState = 0, platform = 0, sessionVersion = webGamesApi.versionProvider.currentVersion())
    }
}
