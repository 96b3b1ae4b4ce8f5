/*
 * Builds the 401 handler through Error401HandlerBuilder with a fixed secret and platform, no extra
 * headers, and a callback that ignores every event. The result is cast to Error401HandlerImpl so
 * callers get the concrete type. The cast throws if the builder returns any other implementation.
 */
package com.work.networkext

import com.work.error401handler.Error401Handler
import com.work.error401handler.builder.Error401HandlerBuilder
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.model.ErrorWithId

/** The app's 401 handler as its builder makes it, for tests whose callback has nothing to show. */
fun silentError401Handler(url: String, provider: Error401Handler.Provider, storage: HttpDataStorage): Error401HandlerImpl =
    Error401HandlerBuilder(
        Error401Handler.Config(url, "secret", "android", emptyMap()),
        object : Error401Handler.Callback {
            override fun onRetryFailed(retryError: ErrorWithId, originalError: ErrorWithId) = Unit
            override fun onSessionExpired() = Unit
            override fun onLoginRequired() = Unit
            override fun onLogout() = Unit
            override fun onTokenUpdated(token: String) = Unit
        },
        provider,
        storage,
    ).build() as Error401HandlerImpl
