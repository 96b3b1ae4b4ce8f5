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
     * The user's review: its text and optional HTML code, name and the (encrypted) contact
     * details, with the admin user's login. The postReview result is discarded, so success shows
     * only as no exception.
     */
    suspend fun sendReview(htmlCode: String?, userName: String, text: String, email: String?, phone: String?) {
        // Each call carries the user's login, auth token and session hash.
        makeRequestAuth(
            false,
            { user ->
                ReviewRequest(
                    body = htmlCode,
                    name = userName,
                    type = text,
                    login = user.login,
                    email = email.orEmpty(),
                    phone = phone.orEmpty()
                )
            },
            { request, user, url ->
                reviewRetrofitApi.postReview(request, url, user.login, user.authToken, user.sessionHash)
            }
        )
    }
}
