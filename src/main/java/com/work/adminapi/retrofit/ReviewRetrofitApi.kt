/*
 * Declares one suspend POST that sends a ReviewRequest with the request id, login, auth token and
 * session hash as headers. The reply is typed Any?, so its content is not modelled.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.request.ReviewRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ReviewRetrofitApi {

    /**
     *  Отправка отзыва пользователя
     */
    @POST("/api/mobile/v2/reviews")
    suspend fun postReview(
        @Body request: ReviewRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Header("X-Login") headerLogin: String,
        @Header("X-Auth") headerAuthToken: String,
        @Header("X-Session") headerSessionHash: String
    ): Any?

}
