/*
 * Runs every favourites call for matches against two backends, one at a time: the base favourites
 * API and the admin subscription API. Each public method takes the shared mutex, waits 50 ms, then
 * makes its calls, so no two requests overlap and each starts at least 50 ms after the lock is
 * taken. Failures are handled in three ways. Base add and remove rethrow, calling forceRefresh
 * first on HTTP 400. Admin add and remove report through sendError and then call forceRefresh.
 * Admin cleanup and reads swallow errors.
 */
package com.work.app.other

import app.lambdas2.FavouriteRequestFactory
import app.lambdas2.FavouritesListRequestFactory
import com.work.adminapi.AdminApi
import com.work.adminapi.model.Subscription
import com.work.api.BaseApi
import com.work.api.ext.getBetRadarId
import com.work.api.model.FavouriteEntry
import com.work.api.model.Match
import com.work.api.model.MatchWithStakes
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteType
import com.work.app.network.ApiScope
import com.work.app.util.isOneOf
import com.work.networkext.exceptions.BaseNetworkException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FavouriteMatchesApiHelper(
    private val apiScope: ApiScope,
    private val sendError: (Throwable) -> Unit,
    private val forceRefresh: () -> Unit
) {

    /**
     * Shared by all methods. A kotlinx Mutex is not reentrant, so a method here must never call
     * another method of this class while holding the lock, or it will suspend forever.
     */
    private val mutex = Mutex()

    /**
     * Sends the match's sport and match ids with mode 1. deleteFromKz is the same call with mode
     * 0.
     */
    suspend fun addToKz(match: Match) {
        mutex.withLock {
            delay(50L)
            try {
                val favoritesApi = apiScope.baseProvider.getApi().favouritesApi
                favoritesApi.requestFavourites(
                    FavouriteRequestFactory(
                        FavouriteEntry(
                            sportId = match.sport.id,
                            matchId = match.id
                        ),
                        api = favoritesApi,
                        mode = 1
                    )
                )
            } catch (thr: Throwable) {
                // Only a 400 network error triggers a refresh. Every failure is still rethrown, so
                // the caller sees it either way.
                if (thr is BaseNetworkException && thr.code == 400) {
                    forceRefresh()
                }
                throw thr
            }


        }
    }

    suspend fun deleteFromKz(match: Match) {
        mutex.withLock {
            delay(50L)
            try {
                val favoritesApi = apiScope.baseProvider.getApi().favouritesApi
                favoritesApi.requestFavourites(
                    FavouriteRequestFactory(
                        FavouriteEntry(
                            sportId = match.sport.id,
                            matchId = match.id
                        ),
                        api = favoritesApi,
                        mode = 0
                    )
                )
            } catch (thr: Throwable) {
                if (thr is BaseNetworkException && thr.code == 400) {
                    forceRefresh()
                }
                throw thr
            }
        }
    }

    /**
     * The first element of each pair is the sport id, and the second supplies the match id and
     * type. An empty list sends nothing. If setFavourites throws, the exception propagates and the
     * admin unsubscribe is skipped.
     */
    suspend fun deleteBulk(data: ArrayList<Pair<Int, FavouriteMatches.Entry>>) {
        mutex.withLock {
            delay(50L)
            val entries = data.map {
                FavouriteEntry(
                    sportId = it.first,
                    matchId = it.second.matchId
                )
            }

            if (entries.isNotEmpty()) {
                val favoritesApi = apiScope.baseProvider.getApi().favouritesApi
                favoritesApi.setFavourites(entries)
                // Only LITE and FULL entries are unsubscribed on the admin side. For example,
                // match ids 1 (FAVOURITE), 2 (LITE) and 3 (FULL) all go to setFavourites, but only
                // [2, 3] go to unsubscribeIds.
                val ids = data.mapNotNull {
                    if (it.second.type.isOneOf(arrayOf(FavouriteType.LITE, FavouriteType.FULL))) {
                        it.second.matchId
                    } else {
                        null
                    }
                }
                if (ids.isNotEmpty()) {
                    try {
                        val adminApi = apiScope.adminProvider.getApi().subscriptionApi
                        adminApi.unsubscribeIds(ids = ids)
                    } catch (e: Throwable) {
                        // Failures to unsubscribe on the admin side are ignored
                    }
                }
            }
        }
    }

    /**
     * Failures propagate unchanged, with no refresh or error report.
     */
    suspend fun getMatches(): List<MatchWithStakes> {
        return mutex.withLock {
            delay(50L)
            val favoritesApi = apiScope.baseProvider.getApi().favouritesApi
            favoritesApi.getMatches()
        }
    }

    suspend fun deleteAll() {
        mutex.withLock {
            delay(50L)
            val favoritesApi = apiScope.baseProvider.getApi().favouritesApi
            // This request runs outside any try, so if it fails, the exception propagates and
            // unsubscribeAll is never attempted.
            favoritesApi.requestFavourites(FavouritesListRequestFactory(favoritesApi, 0))
            try {
                val adminApi = apiScope.adminProvider.getApi().subscriptionApi
                adminApi.unsubscribeAll()
            } catch (e: Throwable) {
                // Failures to unsubscribe on the admin side are ignored
            }
        }
    }

    /**
     * Maps each admin subscription id to the app's FavouriteType. With duplicate ids, associate
     * keeps the last one.
     */
    suspend fun getSubscriptions(): Map<Long, FavouriteType> {
        mutex.withLock {
            delay(50L)
            return try {
                val data = apiScope.adminProvider.getApi().subscriptionApi.getSubscriptions()
                data.associate {
                    it.id to when (it.type) {
                        Subscription.Type.FAVOURITE -> FavouriteType.FAVOURITE
                        Subscription.Type.FULL -> FavouriteType.FULL
                        Subscription.Type.LITE -> FavouriteType.LITE
                    }
                }
            } catch (t: Throwable) {
                // Any failure gives an empty map, so callers cannot tell "no subscriptions" from a
                // failed request.
                emptyMap()
            }
        }
    }

    /**
     * Errors are not rethrown. They go to sendError, and forceRefresh is then called.
     */
    suspend fun addToAdmin(favouriteType: FavouriteType, match: Match) {
        mutex.withLock {
            delay(50L)
            try {
                // liveGameId embeds the match id, e.g. id 42 gives "match?id=42". deadline is
                // match.date divided by 1000 with integer division, so 1699 becomes 1.
                apiScope.adminProvider.getApi().subscriptionApi.subscribe(
                    type = favouriteType.serverKey,
                    sportId = match.sport.id,
                    gameId = match.id,
                    categoryId = match.championship.id,
                    liveGameId = "match?id=${match.id}",
                    deadline = match.date / 1000L,
                    sportName = match.sport.name,
                    gameName = match.name,
                    categoryName = match.championship.name,
                    homeCompetitor = match.team1.name,
                    awayCompetitor = match.team2.name,
                    betradarId = match.getBetRadarId()
                )
            } catch (thr: Throwable) {
                sendError(thr)
                forceRefresh()
            }
        }
    }


    /**
     * Unsubscribes by match id. Failures are reported and trigger a refresh, as in addToAdmin.
     */
    suspend fun deleteFromAdmin(match: Match) {
        mutex.withLock {
            delay(50L)
            try {
                apiScope.adminProvider.getApi().subscriptionApi.unsubscribe(
                    id = match.id
                )
            } catch (thr: Throwable) {
                sendError(thr)
                forceRefresh()
            }

        }
    }

    suspend fun deleteExtraMatchIds(extraFavouriteMatchIds: ArrayList<Long>) {
        // An empty list returns before taking the lock, so it costs neither the wait nor the 50 ms
        // delay.
        if (extraFavouriteMatchIds.isEmpty()) {
            return
        }
        mutex.withLock {
            delay(50L)
            try {
                apiScope.adminProvider.getApi().subscriptionApi.unsubscribeIds(
                    ids = extraFavouriteMatchIds
                )
            } catch (t: Throwable) {
                // Failures to unsubscribe on the admin side are ignored
            }
        }

    }

}
