package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapicore.AdminApiCore
import com.work.adminapicore.CoreApi
import com.work.networkext.HttpDataStorage

/**
 * Base of the admin sub-APIs: the config, callback and provider they were built with, and the
 * core's request runners.
 */
abstract class BaseApiImpl(
    val adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    val config: AdminApi.Config,
    val callback: AdminApi.Callback,
    val provider: AdminApi.Provider,
) : CoreApi(httpDataStorage, adminApiCore) {

    /** The application's bundle id, sent as the app package. */
    val appPackage: String
        get() = config.application.bundleId

    /**
     * An authorized request whose call needs only the request and the request id: the first
     * attempt, with one retry on an unauthorized failure.
     */
    suspend fun <Response, Request> makeRequest(
        function: (user: com.work.adminapicore.AdminUser) -> Request,
        transform: suspend (Request, String) -> Response
    ): Response = makeRequestAuth(false, function) { request, _, requestId -> transform(request, requestId) }
}
