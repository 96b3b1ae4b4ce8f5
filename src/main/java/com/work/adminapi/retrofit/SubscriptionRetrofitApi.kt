/*
 * Declares four suspend calls on the match-subscriptions path, and every one sends the same four
 * headers: request id, login, auth token and session hash. Fetching is a POST to /getall with a
 * SubscriptionsRequest body, and subscribing is a POST to the base path. The two removals use
 * @HTTP with method DELETE and hasBody true, because Retrofit's @DELETE annotation does not allow
 * a request body.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.request.DeleteAllSubscriptionsRequest
import com.work.adminapi.request.SubscribeToFavouriteRequest
import com.work.adminapi.request.SubscriptionsRequest
import com.work.adminapi.request.UnsubscribeFromFavouriteRequest
import com.work.adminapi.response.SubscriptionsResponse
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * subscribeToFavourite and unsubscribeFromFavourite type their replies Any?, so the content is not
 * modelled, while deleteAllSubscriptions has no return type and discards the body. Removing one
 * match and removing all matches differ only in the trailing /all segment and the request type.
 */
interface SubscriptionRetrofitApi {

    /**
     *  Цепляем подписки
     */
    @POST("/api/mobile/v2/subscriptions/matches/getall")
    suspend fun fetchSubscriptions(
        @Body request: SubscriptionsRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Header("X-Login") headerLogin: String,
        @Header("X-Auth") headerAuthToken: String,
        @Header("X-Session") headerSessionHash: String
    ): SubscriptionsResponse

    /**
     * Подписывается на матч
     */
    @POST("/api/mobile/v2/subscriptions/matches")
    suspend fun subscribeToFavourite(
        @Body request: SubscribeToFavouriteRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Header("X-Login") headerLogin: String,
        @Header("X-Auth") headerAuthToken: String,
        @Header("X-Session") headerSessionHash: String
    ): Any?

    /**
     * Отписывается от матча
     */
    @HTTP(method = "DELETE", path = "/api/mobile/v2/subscriptions/matches", hasBody = true)
    suspend fun unsubscribeFromFavourite(
        @Body request: UnsubscribeFromFavouriteRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Header("X-Login") headerLogin: String,
        @Header("X-Auth") headerAuthToken: String,
        @Header("X-Session") headerSessionHash: String
    ): Any?

    /**
     * Удаление всех подписок
     */
    @HTTP(method = "DELETE", path = "/api/mobile/v2/subscriptions/matches/all", hasBody = true)
    suspend fun deleteAllSubscriptions(
        @Body request: DeleteAllSubscriptionsRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Header("X-Login") headerLogin: String,
        @Header("X-Auth") headerAuthToken: String,
        @Header("X-Session") headerSessionHash: String
    )

}
