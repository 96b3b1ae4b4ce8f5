/*
 * The leading slash resolves the path from the host root, ignoring any path in the base URL.
 */
package com.work.adminapicore.impl

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthRetrofit {
    @POST("/api/mobile/v2/auth")
    suspend fun authenticate(
        @Body request: AuthRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
    ): AuthResponse
}
