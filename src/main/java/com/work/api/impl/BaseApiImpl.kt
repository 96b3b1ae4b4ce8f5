/*
 * Wraps suspend network calls for API clients. Each call gets a random request id, runs the
 * caller's request built for the provider host, and then passes the body to checkResponse, so an
 * error code inside a successful HTTP reply becomes a thrown BaseNetworkException. Failures are
 * mapped to one error, saved in the shared HttpDataStorage under the request id and rethrown. The
 * authorized path also offers the error to the 401 handler and repeats the whole call when the
 * handler reports it handled. The not-authorized path skips both the host check and the handler.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.response.BaseResponse
import com.work.api.response.BaseResponse2
import com.work.error401handler.Error401Handler
import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.exceptions.NotAuthException
import com.work.networkext.exceptions.fromHttpException
import retrofit2.HttpException
import java.util.UUID

abstract class BaseApiImpl(
    httpDataStorage: HttpDataStorage,
    val config: BaseApiV1Config,
    val provider: BaseApiV1Provider,
    val error401Handler: Error401Handler,
) : SimpleApi(httpDataStorage) {

    /**
     * Read from config once, when the object is built.
     */
    val platform: String = config.platform
    val timeShift: Int = config.timeShift

    /**
     * authorized is false on a first call and true on the retry. It is inverted before it reaches
     * the handler, so the handler is told whether this is the first attempt. Each attempt makes
     * its own request id.
     */
    suspend fun <Response, Request> makeRequestAuth(
        authorized: Boolean = false,
        createRequest: (host: String) -> Request,
        request: suspend (request: Request, requestId: String) -> Response,
        mapError: (Throwable) -> Throwable? = { null },
    ): Response {
        val requestId = UUID.randomUUID().toString()
        val host = provider.host
        try {
            // A null or blank host fails before any request is sent. The failure goes through the
            // catch below, so it is mapped, offered to the 401 handler and saved like any other
            // failure.
            if (host == null || host.isBlank()) {
                throw NotAuthException()
            }
            val response = request(createRequest(host), requestId)
            checkResponse(response)
            val outRes = response
            error401Handler.logout()
            return outRes
        } catch (e: Throwable) {
            // A non-null result from mapError wins. Otherwise network exceptions are kept,
            // HttpException is converted, and anything else is rethrown unchanged.
            val error = mapError(e) ?: when (e) {
                is BaseNetworkException -> e
                is HttpException -> e.fromHttpException()
                else -> null
            } ?: e
            val is401Handled = error401Handler.handleUnauthorized(error, requestId, host, !authorized)
            if (is401Handled) {
                // Retry once after the handler has dealt with the authorization error
                return makeRequestAuth(
                    authorized = true,
                    createRequest = createRequest,
                    request = request,
                    mapError = mapError,
                )
            }

            // Reached only when no retry happens, and stored under this attempt's request id.
            httpDataStorage.saveError(requestId = requestId, error = error)

            throw error
        }
    }

    /**
     * The authorized call as the clients name it: the first attempt, with the 401 retry.
     */
    suspend fun <Response, Request> makeRequest(
        createRequest: (host: String) -> Request,
        request: suspend (request: Request, requestId: String) -> Response,
    ): Response = makeRequestAuth(createRequest = createRequest, request = request)

    suspend fun <Response, Request> makeRequestNotAuth(
        createRequest: (host: String?) -> Request,
        request: suspend (request: Request, requestId: String) -> Response,
        mapError: (Throwable) -> Throwable? = { null },
    ): Response {
        val requestId = UUID.randomUUID().toString()
        try {
            // Unlike makeRequestAuth, the host is passed on even when null or blank, and there is
            // no 401 handling or retry.
            val response = request(createRequest(provider.host), requestId)
            checkResponse(response)
            return response
        } catch (e: Throwable) {
            val error = mapError(e) ?: when (e) {
                is BaseNetworkException -> e
                is HttpException -> e.fromHttpException()
                else -> null
            } ?: e
            httpDataStorage.saveError(requestId = requestId, error = error)
            throw error
        }
    }

    companion object {

        // Throws when the response body carries a non-zero error code
        @JvmStatic
        fun checkResponse(response: Any?) {
            // Null and responses of other types pass without checks. For each known type, three
            // sources are checked in order and the first non-zero code throws: the nested error
            // object, the top-level errorCode, then errorCode2.
            when (response) {
                is BaseResponse<*> -> {
                    if (response.error?.errorCode != null && response.error?.errorCode != 0) {
                        throw BaseNetworkException(
                            msg = response.error?.errorDescription ?: "",
                            code = response.error?.errorCode!!,
                            body = response.data
                        )
                    }
                    if (response.errorCode != null && response.errorCode != 0) {
                        throw BaseNetworkException(
                            msg = response.errorDescription ?: "",
                            code = response.errorCode!!,
                            body = response.data
                        )
                    }
                    // errorCode2 is text: "5" becomes 5 and throws, while "0" and unparsable text
                    // such as "abc" are ignored.
                    val errorCode2 = response.errorCode2?.toIntOrNull()
                    if (errorCode2 != null && errorCode2 != 0) {
                        // When errorDescription2 is absent, the message is the raw code text, for
                        // example "5".
                        throw BaseNetworkException(
                            msg = response.errorDescription2 ?: response.errorCode2!!,
                            code = errorCode2,
                            body = response.data
                        )
                    }
                }

                is BaseResponse2 -> {
                    if (response.error?.errorCode != null && response.error?.errorCode != 0) {
                        // Exceptions in this branch carry no body, unlike those in the
                        // BaseResponse branch.
                        throw BaseNetworkException(
                            msg = response.error?.errorDescription ?: "",
                            code = response.error?.errorCode!!
                        )
                    }

                    if (response.errorCode != null && response.errorCode != 0) {
                        throw BaseNetworkException(
                            msg = response.errorDescription ?: "",
                            code = response.errorCode!!
                        )
                    }

                    val errorCode2 = response.errorCode2?.toIntOrNull()
                    if (errorCode2 != null && errorCode2 != 0) {
                        throw BaseNetworkException(
                            msg = response.errorDescription2 ?: response.errorCode2!!,
                            code = errorCode2
                        )
                    }
                }
            }
        }
    }
}
