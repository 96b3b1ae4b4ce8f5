/*
 * Runs admin API calls so that each one gets a random request id. The request is built and
 * executed, and any failure is normalized by prepare, saved through httpDataStorage.saveError
 * under that id, and then rethrown. makeRequestAuth first loads the admin user from
 * adminCore.authHandler; makeRequestNotAuth runs without a user. Unauthorized failures call
 * adminCore.callback.onComplete and, once no retry remains, are wrapped in
 * AdminAuthorizationException.
 */
package com.work.adminapicore

import com.google.gson.Gson
import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi
import com.work.networkext.utils.isUnauthorized
import com.work.networkext.utils.toBaseNetworkException
import com.work.networkext.utils.toBaseNetworkExceptionWithTitle
import io.ktor.client.plugins.ResponseException
import retrofit2.HttpException
import java.util.UUID

abstract class CoreApi(
    httpDataStorage: HttpDataStorage,
    val adminCore: AdminApiCore
) : SimpleApi(httpDataStorage) {

    /**
     * Passed to toBaseNetworkException when converting Retrofit errors in prepare.
     */
    val gson = Gson()

    /**
     * Pass auth as false to allow one retry. The recursive call passes true, so at most two
     * attempts run, each with its own request id.
     */
    suspend fun <Response, Request> makeRequestAuth(
        auth: Boolean,
        function: (user: AdminUser) -> Request,
        transform: suspend (Request, AdminUser, String) -> Response
    ): Response {

        val requestId = UUID.randomUUID().toString()
        try {
            val user = adminCore.authHandler.getAdminUser(requestId)
            return transform(function.invoke(user), user, requestId)
        } catch (error: Throwable) {
            val preparedException = error.prepare()
            if (auth.not()) {
                // On the first unauthorized failure, notify the callback and retry once
                if (preparedException.isUnauthorized()) {
                    adminCore.callback.onComplete()
                    return makeRequestAuth(true, function, transform)
                }
                // Failures that are not unauthorized are saved and rethrown unwrapped on the first
                // attempt.
                httpDataStorage.saveError(requestId, preparedException)
                throw preparedException
            } else {
                // On the last attempt an unauthorized failure calls the callback again, and
                // callers receive AdminAuthorizationException instead of the network error.
                if (preparedException.isUnauthorized())
                    adminCore.callback.onComplete()
                val logException =
                    if (preparedException.isUnauthorized())
                        AdminAuthorizationException(
                            "Problems with user authorization",
                            preparedException
                        )
                    else preparedException
                httpDataStorage.saveError(requestId, logException)
                throw logException
            }
        }

    }

    suspend fun <Response, Request> makeRequestNotAuth(
        function: () -> Request,
        perform: suspend (Request, String) -> Response
    ): Response {

        val requestId = UUID.randomUUID().toString()

        try {
            return perform.invoke(function.invoke(), requestId)
        } catch (error: Throwable) {
            val preparedException = error.prepare()
            if (preparedException.isUnauthorized()) adminCore.callback.onComplete()
            val logException =
                if (preparedException.isUnauthorized())
                    AdminAuthorizationException(
                        "Problems with user authorization",
                        preparedException
                    )
                else preparedException
            httpDataStorage.saveError(requestId, logException)
            throw logException
        }
    }

    /**
     * Retrofit and Ktor HTTP errors become the first element of the converted pair, and other
     * errors pass through unchanged. isUnauthorized is therefore checked on the converted form.
     */
    suspend fun Throwable.prepare(): Throwable {
        return when (this) {
            is HttpException -> this.toBaseNetworkException(gson).first
            is ResponseException -> this.toBaseNetworkExceptionWithTitle().first
            else -> this
        }
    }
}
