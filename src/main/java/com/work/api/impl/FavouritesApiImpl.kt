/*
 * Keeps a user's favourite matches on the server. setFavourites joins the entries' match ids into
 * one bracketed string and sends a "set" request through requestFavourites. requestFavourites is
 * the shared path for update requests whose body a caller-supplied factory builds. getMatches
 * fetches the favourites list and maps it to MatchWithStakes. Every call goes through makeRequest
 * from BaseApiImpl.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Callback
import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.mapper.toMatches
import com.work.api.model.FavouriteEntry
import com.work.api.model.MatchWithStakes
import com.work.api.request.FavouritesListRequest
import com.work.api.request.FavouritesRequest
import com.work.api.retrofit.FavouritesRetrofitApi
import com.work.api.util.orDefault
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage

public class FavouritesApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val callback: BaseApiV1Callback,
    private val favouritesRetrofitApi: FavouritesRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    public suspend fun setFavourites(matchEntries: List<FavouriteEntry>) {
        // Nothing to send for an empty list
        if (matchEntries.isEmpty()) {
            return
        }
        // The ids are joined with commas and no spaces: for example, ids 5 and 12 give "[5,12]".
        val matchIds = matchEntries.joinToString(separator = ",", prefix = "[", postfix = "]") {
            it.matchId.toString()
        }
        // The positional order is action, id string, two null fields, session, platform and
        // language id. This order must match FavouritesRequest's constructor.
        requestFavourites { session -> FavouritesRequest("set", matchIds, null, null, session, platform, provider.version) }
    }

    /**
     * The factory receives the String that makeRequest passes in and must build the whole request
     * body, a FavouritesRequest (the app's request factories are typed Function1<Any, Any>).
     */
    public suspend fun requestFavourites(requestFactory: (String) -> Any) {
        // If the factory returns anything other than a FavouritesRequest, the cast throws
        // ClassCastException inside makeRequest.
        makeRequest(
            createRequest = { session -> requestFactory(session) as FavouritesRequest },
            request = { request, ids -> favouritesRetrofitApi.updateFavourites(request, ids) },
        )
    }

    /**
     * FavouritesListRequest is always built with 1 as its first argument.
     */
    public suspend fun getMatches(): List<MatchWithStakes> {
        // A null response makes !! throw NullPointerException. orDefault gets an empty list as its
        // fallback, and toMatches is told whether config.isChampComment2Allowed.
        return makeRequest(
            createRequest = { session -> FavouritesListRequest(1, session, platform, provider.version) },
            request = { request, ids ->
                favouritesRetrofitApi
                    .getFavouritesList(request, ids)!!
                    .orDefault(emptyList())!!
                    .toMatches(config.isChampComment2Allowed)
            },
        )
    }
}
