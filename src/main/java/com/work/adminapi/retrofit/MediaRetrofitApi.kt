/*
 * Declares four suspend calls for stories, popup banners and promo content, and each one sends a
 * request id header. Retrofit binds parameters by annotation, so the order in which query and
 * header parameters are listed does not change the request. seenPopupBanner puts the banner id
 * into the path and types its reply Any?, so the response content is not modelled.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.request.SeenPopupBannerRequest
import com.work.adminapi.response.MediaResponse
import com.work.adminapi.response.PopupBannerResponse
import com.work.adminapi.response.StoriesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * In fetchStories, the uuid[] parameter is repeated once for each list element, and Retrofit skips
 * null elements. A null is_new or display_id is dropped from the query, and fetchPromo's blh
 * Boolean is sent as true or false.
 */
interface MediaRetrofitApi {

    /**
     *  Цепляем сторис
     */
    @GET("/api/mobile/stories")
    suspend fun fetchStories(
        @Query("uuid[]") ids: List<String?>,
        @Query("lang_id") langId: Int,
        @Query("ab_group") abGroup: Int,
        @Query("bundle_id") bundleId: String,
        @Query("is_new") isNewUser: String?,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Query("app_v") appVersion: String,
        @Query("is_auth") isAuthorized: String
    ): StoriesResponse

    /**
     *  Отмечаем бэннер просмотренным по ID
     */
    @POST("/api/mobile/popup-banner/{id}")
    suspend fun seenPopupBanner(
        @Path("id") id: String,
        @Body request: SeenPopupBannerRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): Any?

    /**
     *  Цепляем бэннер
     */
    @GET("/api/mobile/popup-banner")
    suspend fun fetchPopupBanner(
        @Query("login") login: String?,
        @Query("bundle_id") bundleId: String,
        @Query("install_id") installId: String,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Query("is_new") isNewUser: String,
        @Query("lang_id") languageId: Int,
        @Query("is_auth") isAuthorized: String
    ): PopupBannerResponse

    /**
     *  Цепляем промо
     */
    @GET("/api/mobile/promo")
    suspend fun fetchPromo(
        @Query("lang_id") langId: Int,
        @Query("ab_group") abGroup: Int,
        @Query("bundle_id") bundleId: String,
        @Query("is_new") isNewUser: String?,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Query("display_id") displayIn: String?,
        @Query("app_v") appVersion: String,
        @Query("is_auth") isAuthorized : String,
        @Query("blh") withBlurHash: Boolean
    ): MediaResponse
}
