/*
 * Checks sign-in and the signed-in user's data against a BackendStub. Retrofit is built by hand
 * with an XTokenInterceptor, not through BaseApiV1Builder. LoginApiImpl and User2ApiImpl share one
 * config, provider, 401 handler and storage. The provider's host reads the mutable session field.
 * So the session taken from the login answer must be stored before any User2ApiImpl call.
 */
package com.work.api

import com.work.api.impl.LoginApiImpl
import com.work.api.impl.User2ApiImpl
import com.work.api.retrofit.LoginRetrofitApi
import com.work.api.retrofit.User2RetrofitApi
import com.work.error401handler.Error401Handler
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.silentError401Handler
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.interceptor.XTokenInterceptor
import com.work.networkext.utils.createRetrofitBuilder
import com.work.stubs.BackendStub
import java.math.BigDecimal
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

/** Sign-in through LoginApiImpl, then the user's balance and transactions through User2ApiImpl, against the back-end replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginApiTest {
    private val stub = BackendStub()
    private val url = stub.start().toString()
    /**
     * The interceptor gets "secret", the same value passed as the config's second argument.
     */
    private val retrofit = createRetrofitBuilder(url)
        .client(OkHttpClient.Builder().addInterceptor(XTokenInterceptor("secret")).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    private var session: String? = null
    private val provider = object : BaseApiV1Provider, Error401Handler.Provider {
        // This is a getter, so assigning session after login changes the host sent on later
        // requests.
        override val host: String get() = session.orEmpty()
        override val version: Int = 1
        override val secretKey: String? = null
    }
    private val storage = RecordingHttpDataStorage()
    private val config = BaseApiV1Config(url, "secret", emptyMap(), "android", 0, null, null, false)
    /**
     * The handler is built over the same provider and storage that both clients use.
     */
    private val handler = silentError401Handler(url, provider, storage)
    private val loginApi = LoginApiImpl(config, provider, handler, storage, retrofit.create(LoginRetrofitApi::class.java))
    private val user2Api = User2ApiImpl(config, provider, handler, storage, retrofit.create(User2RetrofitApi::class.java))

    @After
    fun tearDown() = stub.shutdown()

    @Test
    fun signsInAndReadsTheBalanceAndTransactions() = runBlocking {
        val result = loginApi.loginWithCredentials("100001", "test-pass-1")

        assertEquals("100001", result.userInfo.login)
        // The login answer already carries the balance. compareTo ignores the difference in scale
        // between 1000.00 and 1000.
        assertEquals(0, BigDecimal("1000.00").compareTo(result.balance.value))
        // This must happen before the user2Api calls below, or they would go out with an empty
        // host.
        session = result.userInfo.session.value
        // The decimals count comes from the login's user info, so the balance call uses the same
        // precision the account reports.
        assertEquals(0, BigDecimal("1000.00").compareTo(user2Api.balance(result.userInfo.decimals).value))
        // Asking for page 1 returns a page numbered 1.
        assertEquals(1, user2Api.transactions(1).page.number)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersCode() = runBlocking {
        try {
            loginApi.loginWithCredentials("100001", "wrong")
            fail()
        } catch (e: BaseNetworkException) {
            // The server refuses a wrong password with code 1 in the body, not with an HTTP
            // status.
            assertEquals(1, e.code)
        }
    }
}
