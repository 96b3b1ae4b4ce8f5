/*
 * Recovers from unauthorized responses by requesting a new session with the stored secret key and
 * reporting the outcome through the callback. handleUnauthorized first drops cases it cannot
 * retry. It then serializes refreshes under a mutex. Inside it, a provider host that differs from
 * the failed request's host means the call can be retried as is; otherwise getSession calls the
 * re-login API, and its result picks onTokenUpdated or onLoginRequired.
 */
package com.work.error401handler.impl

import com.work.error401handler.Error401Handler
import com.work.error401handler.request.SessionByDeviceTokenRequest
import com.work.error401handler.retrofit.ReLoginRetrofitApi
import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi
import com.work.networkext.exceptions.NoResponseDataException
import com.work.networkext.model.ErrorWithId
import com.work.networkext.utils.checkResponseField
import com.work.networkext.utils.isUnauthorized
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Error401HandlerImpl internal constructor(
    httpDataStorage: HttpDataStorage,
    private val config: Error401Handler.Config,
    private val callback: Error401Handler.Callback,
    private val provider: Error401Handler.Provider,
    private val reLoginRetrofitApi: ReLoginRetrofitApi,
) : SimpleApi(httpDataStorage), Error401Handler {

    /**
     * Held across both the host check and the session request, so only one caller at a time
     * compares hosts and asks for a session.
     */
    private val mutex = Mutex()

    override val url: String
        get() = config.url

    private suspend fun getSession(
        secretKey: String,
        originalError: ErrorWithId,
    ): String? {
        // Made before the try so the same ID goes into the request header and into the error
        // reported on failure.
        val requestId = UUID.randomUUID().toString()

        return try {
            val request = SessionByDeviceTokenRequest(
                platform = config.platform,
                languageId = provider.version,
                deviceToken = secretKey,
            )
            val response = reLoginRetrofitApi.requestSession(
                request = request,
                requestId = requestId,
            )

            val data = response.data ?: run {
                throw NoResponseDataException()
            }

            val session = data.session
            session.checkResponseField("session")
            session
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not caught below and reported as a failed
            // retry.
            throw e
        } catch (t: Throwable) {
            // Any other failure, such as a missing data or session field, is reported here and
            // turned into null, which handleUnauthorized treats as login required.
            callback.onRetryFailed(
                retryError = ErrorWithId(requestId = requestId, t),
                originalError = originalError,
            )

            null
        }
    }

    override fun logout() {
        callback.onLogout()
    }

    override suspend fun handleUnauthorized(
        throwable: Throwable,
        requestId: String,
        requestHost: String?,
        retry: Boolean,
    ): Boolean {
        /**
         * Retry is not applicable
         */
        if (!retry) {
            // With retry off, only a 401 asks for login; any other error just returns false.
            if (throwable.isUnauthorized()) {
                callback.onLoginRequired()
            }

            return false
        }

        /**
         * Only 401 errors supported there
         */
        if (!throwable.isUnauthorized()) {
            return false
        }

        val secretKey = provider.secretKey

        /**
         * Secret key is empty, no data to do request session, so
         * just need to require login
         */
        if (secretKey.isNullOrBlank()) {
            callback.onLoginRequired()

            return false
        }

        /**
         * Request could not be retried
         */
        if (requestHost.isNullOrBlank()) {
            // Without the host the request was sent to, the host comparison below cannot be made.
            return false
        }

        mutex.withLock {
            val host = provider.host

            if (host.isNullOrBlank()) {
                return false
            }

            /**
             * New session is already available
             */
            if (host != requestHost) {
                // Example: the request went to host A and the provider now reports host B, so this
                // returns true without calling the API.
                return true
            }

            // Fired before the session request, so the callback hears of expiry even when the
            // refresh then fails.
            callback.onSessionExpired()

            val session = getSession(
                secretKey = secretKey,
                originalError = ErrorWithId(
                    requestId = requestId,
                    throwable = throwable,
                ),
            )

            // A blank session counts as a failure, just like null from getSession.
            return if (session.isNullOrBlank()) {
                callback.onLoginRequired()

                false
            } else {
                callback.onTokenUpdated(session)

                true
            }
        }
    }
}
