/*
 * Wraps a session in a CasinoUrlRequest for an optional casino page. It adds the web games client
 * key, the language, and platform 1 when isMobile is true, else 0.
 */
package app.lambdas2

import com.work.api.impl.WebGamesApiImpl
import com.work.api.model.CasinoPage
import com.work.api.model.CasinoPageType
import com.work.api.request.CasinoUrlRequest

class CasinoUrlFunction(
    private val page: CasinoPage?,
    private val webGamesApi: WebGamesApiImpl,
    private val isMobile: Boolean,
    private val language: String,
) : (String) -> Any {
    /**
     * A null page gives null for both partId and type. Otherwise each enum constant maps to its
     * lower-case snake name; for example, GAME_GROUP becomes "game_group".
     */
    override fun invoke(session: String): Any = CasinoUrlRequest(
        partId = page?.id,
        type = when (page?.type) { CasinoPageType.GAME -> "game"; CasinoPageType.GAME_GROUP -> "game_group"; CasinoPageType.PROMOTION -> "promotion"; CasinoPageType.TOURNAMENT -> "tournament"; CasinoPageType.TOURNAMENTS -> "tournaments"; CasinoPageType.BONUS -> "bonus"; null -> null },
        session = session,
        clientKey = webGamesApi.clientKey,
        platform = if (isMobile) 1 else 0,
        language = language,
    )
}
