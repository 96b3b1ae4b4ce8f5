/*
 * Wraps the authenticated subscription calls: listing, subscribing, unsubscribing one or several
 * ids, and clearing all. Each method gives makeRequestAuth a builder that creates the request body
 * from the current user, then a block that sends it. That block passes the user's login, auth
 * token and session hash as headers and the supplied app token as the request id. Only
 * getSubscriptions turns the response into a result, and the other methods return nothing.
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.model.Subscription
import com.work.adminapi.request.DeleteAllSubscriptionsRequest
import com.work.adminapi.request.SubscribeToFavouriteRequest
import com.work.adminapi.request.SubscriptionsRequest
import com.work.adminapi.request.UnsubscribeFromFavouriteRequest
import com.work.adminapi.retrofit.SubscriptionRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage

class SubscriptionApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val subscriptionRetrofitApi: SubscriptionRetrofitApi
) : BaseApiImpl(adminApiCore, httpDataStorage, config, callback, provider) {

    suspend fun getSubscriptions(): List<Subscription> {
        return makeRequestAuth(
            false,
            { user -> SubscriptionsRequest(user.login) },
        ) { request, user, appToken ->
            val response = subscriptionRetrofitApi.fetchSubscriptions(
                request = request,
                requestId = appToken,
                headerLogin = user.login,
                headerAuthToken = user.authToken,
                headerSessionHash = user.sessionHash,
            )
            // A null response or null data gives an empty list. Items are dropped when their type,
            // after lowercasing and trimming, is not full, lite or favorite, or when matchId is
            // not a whole number. For example, type " Favorite " with matchId "42" gives FAVOURITE
            // with id 42.
            response?.data.orEmpty().mapNotNull { subscription ->
                val type = when (subscription.type?.lowercase().orEmpty().trim()) {
                    "full" -> Subscription.Type.FULL
                    "lite" -> Subscription.Type.LITE
                    "favorite" -> Subscription.Type.FAVOURITE
                    else -> null
                }
                val matchId = subscription.matchId?.toLongOrNull()
                if (type == null || matchId == null) {
                    return@mapNotNull null
                }
                Subscription(
                    type = type,
                    id = matchId
                )
            }
        }
    }

    suspend fun subscribe(
        type: String,
        sportId: Int,
        gameId: Long,
        categoryId: Long,
        liveGameId: String,
        deadline: Long,
        sportName: String,
        gameName: String,
        categoryName: String,
        homeCompetitor: String,
        awayCompetitor: String,
        betradarId: Long
    ) {
        // Arguments go to SubscribeToFavouriteRequest by position, with gameName and categoryName
        // placed before sportName, unlike this method's parameter order. Reordering either list
        // changes which value lands in which field.
        makeRequestAuth(
            false,
            { user ->
                SubscribeToFavouriteRequest(
                    type,
                    user.login,
                    sportId,
                    gameId,
                    categoryId,
                    liveGameId,
                    deadline,
                    gameName,
                    categoryName,
                    sportName,
                    homeCompetitor,
                    awayCompetitor,
                    betradarId
                )
            },
        ) { request, user, appToken ->
            subscriptionRetrofitApi.subscribeToFavourite(
                request = request,
                requestId = appToken,
                headerLogin = user.login,
                headerAuthToken = user.authToken,
                headerSessionHash = user.sessionHash
            )
        }
    }

    suspend fun unsubscribe(id: Long) {
        makeRequestAuth(
            false,
            { user -> UnsubscribeFromFavouriteRequest(user.login, id.toString()) },
        ) { request, user, appToken ->
            subscriptionRetrofitApi.unsubscribeFromFavourite(
                request = request,
                requestId = appToken,
                headerLogin = user.login,
                headerAuthToken = user.authToken,
                headerSessionHash = user.sessionHash
            )
        }
    }

    suspend fun unsubscribeIds(ids: List<Long>) {
        // Ids are sent as a JSON-like array, e.g. "[1,2,3]"
        val idsText = buildString {
            append("[")
            // The lastIndex check keeps a trailing comma out, so [7, 9] becomes "[7,9]". An empty
            // list gives "[]", and that request is still sent.
            ids.forEachIndexed { index, id ->
                append(id)
                if (index != ids.lastIndex) {
                    append(",")
                }
            }
            append("]")
        }
        makeRequestAuth(
            false,
            { user -> UnsubscribeFromFavouriteRequest(user.login, idsText) },
        ) { request, user, appToken ->
            subscriptionRetrofitApi.unsubscribeFromFavourite(
                request = request,
                requestId = appToken,
                headerLogin = user.login,
                headerAuthToken = user.authToken,
                headerSessionHash = user.sessionHash
            )
        }
    }

    suspend fun unsubscribeAll() {
        // The body is a DeleteAllSubscriptionsRequest carrying only the user's login, with the
        // same header set as the other calls.
        makeRequestAuth(
            false,
            { user -> DeleteAllSubscriptionsRequest(user.login) },
        ) { request, user, appToken ->
            subscriptionRetrofitApi.deleteAllSubscriptions(
                request = request,
                requestId = appToken,
                headerLogin = user.login,
                headerAuthToken = user.authToken,
                headerSessionHash = user.sessionHash
            )
        }
    }

}
