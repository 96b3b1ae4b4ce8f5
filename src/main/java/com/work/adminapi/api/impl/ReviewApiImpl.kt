package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.request.ReviewRequest
import com.work.adminapi.retrofit.ReviewRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage

class ReviewApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val reviewRetrofitApi: ReviewRetrofitApi,
) : BaseApiImpl(
    adminApiCore,
    httpDataStorage,
    config,
    callback,
    provider
) {

    /**
     * Nullable reviewerId, rating and email go into the request as given. The postReview result is
     * discarded, so success shows only as no exception.
     */
    suspend fun sendReview(reviewerId: String?, appVersion: String, message: String, rating: String?, email: String?) {
        // Each call carries the user's login, auth token and session hash.
        makeRequestAuth(
            false,
            data = {
                ReviewRequest(
                    reviewerId = reviewerId,
                    appVersion = appVersion,
                    message = message,
                    rating = rating,
                    email = email
                )
            },
            awaitedCall = { request, user, url ->
                reviewRetrofitApi.postReview(request, url, user.login, user.authToken, user.sessionHash)
            }
        )
    }
}
