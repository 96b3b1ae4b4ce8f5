package app.lambdas2

import com.work.api.impl.FavouritesApiImpl
import com.work.api.model.FavouriteEntry
import com.work.api.request.FavouritesRequest

/**
 * mode 0 builds a "remove" request and any other value builds an "add" request. Both identify the
 * favourite by sportId and matchId, with favIds null.
 */
class FavouriteRequestFactory(
    val entry: FavouriteEntry,
    val api: FavouritesApiImpl,
    val mode: Int
) : Function1<Any, Any> {

    override fun invoke(v1: Any): Any {
        when (mode) {
            0 -> return FavouritesRequest(
                action = "remove",
                favIds = null,
                sportId = entry.sportId,
                matchId = entry.matchId,
                session = v1 as String,
                platform = api.platform,
                languageId = api.provider.version
            )
            else -> return FavouritesRequest(
                action = "add",
                favIds = null,
                sportId = entry.sportId,
                matchId = entry.matchId,
                session = v1 as String,
                platform = api.platform,
                languageId = api.provider.version
            )
        }
    }
}
