/*
 * Checks device-token sign-in through UserActionsApiImpl against a BackendStub. The password
 * session is first taken from LoginRetrofitApi directly and served through the provider's host
 * getter. generateDeviceToken turns that session into a token, and getSession trades the token for
 * a fresh session. Once deleteDeviceToken has run, the same token is refused.
 */
package com.work.api

import com.work.api.impl.UserActionsApiImpl
import com.work.api.model.Session
import com.work.api.request.LoginRequest
import com.work.api.retrofit.LoginRetrofitApi
import com.work.api.retrofit.UserActionsRetrofitApi
import com.work.error401handler.Error401Handler
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.silentError401Handler
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.interceptor.XTokenInterceptor
import com.work.networkext.utils.createRetrofitBuilder
import com.work.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/** Device-token sign-in (assign, session by token, delete) through UserActionsApiImpl against the back-end replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserActionsApiTest {
    private val stub = BackendStub()
    private val url = stub.start().toString()
    private val retrofit = createRetrofitBuilder(url)
        .client(OkHttpClient.Builder().addInterceptor(XTokenInterceptor("secret")).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    /**
     * Reassigned after the raw login; the provider reads it on every request.
     */
    private var session: String = ""
    private val provider = object : BaseApiV1Provider, Error401Handler.Provider {
        override val host: String get() = session
        override val version: Int = 1
        override val secretKey: String? = null
    }
    private val storage = RecordingHttpDataStorage()
    private val handler = silentError401Handler(url, provider, storage)
    private val api = UserActionsApiImpl(
        BaseApiV1Config(url, "secret", emptyMap(), "android", 0, null, null, false),
        provider, handler, storage, retrofit.create(UserActionsRetrofitApi::class.java),
    )

    @After
    fun tearDown() = stub.shutdown()

    @Test
    fun aDeviceTokenGivesANewSessionUntilItIsDeleted() = runBlocking {
        // Login goes straight through Retrofit with request id "r1"; each !! throws if any part of
        // the answer is missing.
        session = retrofit.create(LoginRetrofitApi::class.java)
            .logIn(LoginRequest("test-pass-1", "android", "100001", 1), "r1")!!.data!!.session!!

        // The token may be null, so it is asserted non-null before being dereferenced with !!
        // below.
        val token = api.generateDeviceToken(Session(session))
        assertNotNull(token)
        val newSession = api.getSession(token!!)
        // A token sign-in opens a new session that differs from the password session.
        assertNotEquals(session, newSession.value)

        api.deleteDeviceToken(token)
        try {
            api.getSession(token)
            fail()
        } catch (e: BaseNetworkException) {
            // After deletion, trading the token for a session fails, and the caller sees code 401.
            assertEquals(401, e.code)
        }
    }
}
