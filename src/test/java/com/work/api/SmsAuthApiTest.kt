/*
 * Signs in by SMS code through SmsAuthApiImpl against a BackendStub. sendCode returns a messageId
 * that both checkCode calls reuse. A wrong code fails first, and then the right code returns a
 * session, which is stored in the field the provider reads. A User2ApiImpl sharing that provider
 * then fetches the user info to show the session is valid.
 */
package com.work.api

import com.work.api.impl.SmsAuthApiImpl
import com.work.api.retrofit.SmsAuthRetrofitApi
import com.work.api.retrofit.User2RetrofitApi
import com.work.api.impl.User2ApiImpl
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

/** Sign-in by SMS code through SmsAuthApiImpl against the back-end replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmsAuthApiTest {
    private val stub = BackendStub()
    private val url = stub.start().toString()
    private val retrofit = createRetrofitBuilder(url)
        .client(OkHttpClient.Builder().addInterceptor(XTokenInterceptor("secret")).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    private var session = ""
    private val provider = object : BaseApiV1Provider, Error401Handler.Provider {
        // A getter, so the value assigned after a successful checkCode reaches the user info
        // request.
        override val host: String get() = session
        override val version: Int = 1
        override val secretKey: String? = null
    }
    private val storage = RecordingHttpDataStorage()
    private val config = BaseApiV1Config(url, "secret", emptyMap(), "android", 0, null, null, false)
    private val handler = silentError401Handler(url, provider, storage)
    private val api = SmsAuthApiImpl(config, provider, handler, storage, retrofit.create(SmsAuthRetrofitApi::class.java))

    @After
    fun tearDown() = stub.shutdown()

    @Test
    fun theSentCodeGivesASessionAndAWrongCodeIsRefused() = runBlocking {
        // The number is sent formatted here, while checkCode below uses the digits-only form; the
        // stub matches both to the same messageId.
        val messageId = api.sendCode("+7 900 000-00-01", null)
        try {
            api.checkCode("79000000001", "0000", messageId)
            fail()
        } catch (e: BaseNetworkException) {
            // Unlike recovery, where a wrong code comes back as code 2 in the body, a wrong SMS
            // sign-in code here fails with 403.
            assertEquals(403, e.code)
        }

        session = api.checkCode("79000000001", "1234", messageId).value
        // Built inline over the same provider, so it sends the new session; the login it reports
        // belongs to account 100001.
        val info = User2ApiImpl(config, provider, handler, storage, retrofit.create(User2RetrofitApi::class.java)).userInfo()
        assertEquals("100001", info.login)
    }
}
