/*
 * Walks password recovery through Recovery2ApiImpl against a BackendStub, with no session at any
 * point. The order matters: checkPhone returns a messageId, and checkCode needs that id plus the
 * right code to return a token. changePassword takes that token. A sign-in through LoginApiImpl,
 * built over the same config, provider, handler and storage, then proves the new password works.
 */
package com.work.api

import com.work.api.impl.LoginApiImpl
import com.work.api.impl.Recovery2ApiImpl
import com.work.api.model.RecoveryCheckCodeResult
import com.work.api.model.RecoveryCheckPhoneResult
import com.work.api.model.RecoveryCode
import com.work.api.model.RecoveryPassword
import com.work.api.retrofit.LoginRetrofitApi
import com.work.api.retrofit.Recovery2RetrofitApi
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/** Password recovery through Recovery2ApiImpl (code to the phone, code check, new password), against the back-end replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Recovery2ApiTest {
    private val stub = BackendStub()
    private val url = stub.start().toString()
    private val retrofit = createRetrofitBuilder(url)
        .client(OkHttpClient.Builder().addInterceptor(XTokenInterceptor("secret")).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    private val provider = object : BaseApiV1Provider, Error401Handler.Provider {
        // A constant empty host: recovery and the closing sign-in both run without a session.
        override val host: String = ""
        override val version: Int = 1
        override val secretKey: String? = null
    }
    private val storage = RecordingHttpDataStorage()
    private val config = BaseApiV1Config(url, "secret", emptyMap(), "android", 0, null, null, false)
    private val handler = silentError401Handler(url, provider, storage)
    private val api = Recovery2ApiImpl(config, provider, handler, storage, retrofit.create(Recovery2RetrofitApi::class.java))

    @After
    fun tearDown() = stub.shutdown()

    @Test
    fun aCodeSentToThePhoneLetsTheUserSetANewPassword() = runBlocking {
        // The cast throws ClassCastException if checkPhone answers with any other
        // RecoveryCheckPhoneResult.
        val sent = api.checkPhone("79000000001") as RecoveryCheckPhoneResult.NothingRequired

        // The replacement refuses a wrong code in the body (code 2), not with HTTP 403.
        val wrong = runCatching { api.checkCode(RecoveryCode("0000", "79000000001", sent.messageId)) }.exceptionOrNull()
        assertEquals(2, (wrong as BaseNetworkException).code)
        // Code "1234" is accepted for the same messageId and yields the token that changePassword
        // needs.
        val checked = api.checkCode(RecoveryCode("1234", "79000000001", sent.messageId)) as RecoveryCheckCodeResult.Success
        // The token is sent together with the same phone number and the new password.
        api.changePassword(RecoveryPassword("79000000001", checked.token, "new-pass-2"))

        val login = LoginApiImpl(config, provider, handler, storage, retrofit.create(LoginRetrofitApi::class.java))
        // Logging in to account 100001 with the new password proves the change was stored.
        assertEquals("100001", login.loginWithCredentials("100001", "new-pass-2").userInfo.login)
    }
}
