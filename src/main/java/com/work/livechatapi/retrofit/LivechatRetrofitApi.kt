/*
 * Retrofit declarations for two customer-action POST calls: one updates thread properties from a
 * JSON rating body, and one uploads a file as a multipart part. Both send a per-request id header
 * and an organization_id query parameter, and only the upload returns a parsed body.
 */
package com.work.livechatapi.retrofit

import com.work.livechatapi.request.UpdateScoreRequest
import com.work.livechatapi.response.LivechatUploadFileResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

internal interface LivechatRetrofitApi {

    /**
     * The leading slash makes Retrofit resolve the path from the host root, ignoring any path in
     * the base URL.
     */
    @POST("/v3.5/customer/action/update_thread_properties")
    suspend fun updateThreadProperties(
        @Body request: UpdateScoreRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Query("organization_id") organizationId: String
    )

    @Multipart
    @POST("/v3.5/customer/action/upload_file")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Query("organization_id") organizationId: String,
    ): LivechatUploadFileResponse
}
