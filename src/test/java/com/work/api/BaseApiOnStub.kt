/*
 * Sets up the shared fixture for the BaseApiV1 tests. It starts a BackendStub, then builds
 * BaseApiV1 with BaseApiV1Builder over a provider whose host reads the mutable session field.
 * signIn logs in and stores the session, so every later request made through api carries it. Tests
 * call stub.shutdown themselves when they finish.
 */
package com.work.api

import com.work.api.builder.BaseApiV1Builder
import com.work.api.impl.BaseApiV1
import com.work.error401handler.Error401Handler
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.silentError401Handler
import com.work.stubs.BackendStub

/** BaseApiV1 as BaseApiV1Builder builds it, against the back-end replacement on loopback; signIn sets the session it sends. */
class BaseApiOnStub {
    val stub = BackendStub()
    private val url = stub.start().toString()
    private var session: String? = null
    private val provider = object : BaseApiV1Provider, Error401Handler.Provider {
        // This is a getter, so it returns the current session on each request: an empty string
        // until signIn runs.
        override val host: String get() = session.orEmpty()
        override val version: Int = 1
        override val secretKey: String? = null
    }
    private val storage = RecordingHttpDataStorage()
    val api: BaseApiV1 = BaseApiV1Builder(
        BaseApiV1Config(url, "secret", emptyMap(), "android", 0, null, null, false),
        object : BaseApiV1Callback { override fun resolveUrl(contextUrl: String) = contextUrl },
        provider,
        silentError401Handler(url, provider, storage),
        storage,
    ).build()

    suspend fun signIn(password: String = "test-pass-1") {
        // The default password is the one the other tests use for account 100001; after a password
        // change, callers pass the new one.
        session = api.loginApi.loginWithCredentials("100001", password).userInfo.session.value
    }
}
