/*
 * Drives e-mail verification end to end against a BackendStub started for each test instance. A
 * login through LoginApiImpl gives a session, VerificationApiImpl sends and checks codes, and
 * User2ApiImpl reads the user back. All three implementations share one Retrofit, config, 401
 * handler, recording storage and provider. The provider's host is read from the mutable session on
 * each access, so the login must come first.
 */
package com.work.api

import com.work.api.impl.LoginApiImpl
import com.work.api.impl.User2ApiImpl
import com.work.api.impl.VerificationApiImpl
import com.work.api.retrofit.LoginRetrofitApi
import com.work.api.retrofit.User2RetrofitApi
import com.work.api.retrofit.VerificationRetrofitApi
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
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/** E-mail verification through VerificationApiImpl against the back-end replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VerificationApiTest {
    private val stub = BackendStub()
    /**
     * The stub starts as the test instance is built, so the URL and every client below use its
     * address; tearDown shuts it down after each test.
     */
    private val url = stub.start().toString()
    private val retrofit = createRetrofitBuilder(url)
        .client(OkHttpClient.Builder().addInterceptor(XTokenInterceptor("secret")).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    private var session: String? = null
    private val provider = object : BaseApiV1Provider, Error401Handler.Provider {
        // This is a getter, not a stored value, so the session the test writes after logging in
        // reaches every request made later.
        override val host: String get() = session.orEmpty()
        override val version: Int = 1
        override val secretKey: String? = null
    }
    private val storage = RecordingHttpDataStorage()
    private val config = BaseApiV1Config(url, "secret", emptyMap(), "android", 0, null, null, false)
    private val handler = silentError401Handler(url, provider, storage)
    private val api = VerificationApiImpl(config, provider, handler, storage, retrofit.create(VerificationRetrofitApi::class.java))

    @After
    fun tearDown() = stub.shutdown()

    @Test
    fun aWrongCodeFailsWithTheStatusErrorAndTheRightOneConfirmsTheEmail() = runBlocking {
        session = LoginApiImpl(config, provider, handler, storage, retrofit.create(LoginRetrofitApi::class.java))
            .loginWithCredentials("100001", "test-pass-1").userInfo.session.value
        api.sendEmailCode("new@example.com")
        try {
            api.checkEmailCode("new@example.com", "0000")
            // Reached only if the wrong code is accepted.
            fail()
        } catch (e: BaseNetworkException) {
            // The stub reports a wrong code as a BaseNetworkException carrying status code 2 and
            // its message.
            assertEquals(2, e.code)
            assertEquals("Wrong code", e.msg)
        }

        api.checkEmailCode("new@example.com", "1234")
        // A fresh user-info read shows the address was stored, not only that the check returned
        // without error.
        val info = User2ApiImpl(config, provider, handler, storage, retrofit.create(User2RetrofitApi::class.java)).userInfo()
        assertEquals("new@example.com", info.email)
    }
}
