/*
 * Turns a session string into a BetGamesRequest for one game, reading the web games client key and
 * a fresh session version on every call.
 */
package app.lambdas2

import com.work.api.impl.WebGamesApiImpl
import com.work.api.request.BetGamesRequest

class BetGamesRequestFactory(
    private val gameId: Int?,
    private val webGamesApi: WebGamesApiImpl,
    private val kind: Int,
) : (String) -> Any {

    /**
     * Kind 0 sends platform 1, and any other kind sends platform 0; flag stays 1 either way.
     */
    override fun invoke(session: String): Any = when (kind) {
        0 -> BetGamesRequest(flag = 1, gameId = gameId, session = session, clientKey = webGamesApi.clientKey, gamesViewState = 0, platform = 1, sessionVersion = webGamesApi.versionProvider.currentVersion())
        else -> BetGamesRequest(flag = 1, gameId = gameId, session = session, clientKey = webGamesApi.clientKey, gamesViewState = 0, platform = 0, sessionVersion = webGamesApi.versionProvider.currentVersion())
    }
}
