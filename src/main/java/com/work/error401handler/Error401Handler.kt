/*
 * Defines the contract for handling 401 errors. An implementation gets the failing throwable with
 * its request id and host, returns whether it was handled, and reports outcomes through Callback.
 * Provider supplies host, version and key values, and Config holds the endpoint settings.
 */
package com.work.error401handler

import com.work.networkext.ApiUrlProvider
import com.work.networkext.model.ErrorWithId
import java.io.Serializable

interface Error401Handler: ApiUrlProvider {

    fun logout()
    suspend fun handleUnauthorized(throwable: Throwable, requestId: String, requestHost: String?, retry: Boolean): Boolean

    interface Provider {
        val host: String?
        val version: Int
        val secretKey: String?
    }

    interface Callback {
        fun onRetryFailed(retryError: ErrorWithId, originalError: ErrorWithId)
        fun onSessionExpired()
        fun onLoginRequired()
        fun onLogout()
        fun onTokenUpdated(token: String)
    }

    class Config(
        val url: String,
        val secret: String,
        val platform: String,
        val headers: Map<String, String>,
    ) : Serializable {

        /**
         * Compares all four fields by value, with headers compared as maps, so equal entries in
         * any order match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Config) return false
            return url == other.url &&
                    secret == other.secret &&
                    headers == other.headers &&
                    platform == other.platform
        }

        /**
         * Mixes the same four fields that equals checks, so equal configs get equal hashes.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = result * 31 + secret.hashCode()
            result = result * 31 + headers.hashCode()
            return result * 31 + platform.hashCode()
        }

        override fun toString(): String =
            "Config(url=$url, secret=$secret, headers=$headers, platform=$platform)"
    }
}
