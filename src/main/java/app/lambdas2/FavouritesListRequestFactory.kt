/*
 * Builds a favourites request from a session string, where mode 0 sends the clearAll action with
 * no ids, sport or match. Any other mode fetches the list with noCut set to 1, and both take their
 * platform and language from the API object.
 */
package app.lambdas2

import com.work.api.impl.FavouritesApiImpl
import com.work.api.request.FavouritesListRequest
import com.work.api.request.FavouritesRequest

class FavouritesListRequestFactory(
    val api: FavouritesApiImpl,
    val mode: Int
) : Function1<Any, Any> {

    override fun invoke(v1: Any): Any {
        when (mode) {
            0 -> return FavouritesRequest(
                action = "clearAll",
                favIds = null,
                sportId = null,
                matchId = null,
                session = v1 as String,
                platform = api.platform,
                languageId = api.provider.version
            )
            else -> return FavouritesListRequest(
                noCut = 1,
                session = v1 as String,
                platform = api.platform,
                languageId = api.provider.version
            )
        }
    }
}
