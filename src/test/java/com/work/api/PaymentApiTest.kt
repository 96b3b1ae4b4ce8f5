/*
 * Checks PaymentApiImpl against a BackendStub, with UserApiImpl passed in as a dependency. The
 * session comes from calling LoginRetrofitApi directly, and the provider's host getter then sends
 * it. The test lists deposit methods and builds the payment-form URL for the first one. It then
 * fetches that URL with the same OkHttp client to show the stub accepts it.
 */
package com.work.api

import com.work.api.impl.PaymentApiImpl
import com.work.api.impl.UserApiImpl
import com.work.api.model.PaymentDirection
import com.work.api.request.LoginRequest
import com.work.api.retrofit.LoginRetrofitApi
import com.work.api.retrofit.PaymentRetrofitApi
import com.work.api.retrofit.UserRetrofitApi
import com.work.error401handler.Error401Handler
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.silentError401Handler
import com.work.networkext.interceptor.XTokenInterceptor
import com.work.networkext.utils.createRetrofitBuilder
import com.work.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/** Payment methods and the signed payment-form URL through PaymentApiImpl, against the back-end replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentApiTest {
    private val stub = BackendStub()
    private val url = stub.start().toString()
    /**
     * The client is kept as a field so the final raw request goes out through the same
     * XTokenInterceptor as the Retrofit calls.
     */
    private val client = OkHttpClient.Builder().addInterceptor(XTokenInterceptor("secret")).build()
    private val retrofit = createRetrofitBuilder(url).client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    /**
     * Empty until the raw login below assigns it; the provider reads it on each request.
     */
    private var session = ""
    private val provider = object : BaseApiV1Provider, Error401Handler.Provider {
        override val host: String get() = session
        override val version: Int = 1
        override val secretKey: String? = null
    }
    private val storage = RecordingHttpDataStorage()
    private val config = BaseApiV1Config(url, "secret", emptyMap(), "android", 0, null, null, false)
    private val handler = silentError401Handler(url, provider, storage)
    private val userApi = UserApiImpl(config, provider, handler, storage, retrofit.create(UserRetrofitApi::class.java))
    private val api = PaymentApiImpl(config, provider, handler, storage, userApi, retrofit.create(PaymentRetrofitApi::class.java))

    @After
    fun tearDown() = stub.shutdown()

    @Test
    fun listsMethodsAndFormsAPaymentUrlTheServerAccepts() = runBlocking {
        // Login goes straight through Retrofit with request id "r1". Each !! throws if the answer,
        // its data or its session is missing.
        session = retrofit.create(LoginRetrofitApi::class.java)
            .logIn(LoginRequest("test-pass-1", "android", "100001", 1), "r1")!!.data!!.session!!

        val methods = api.getDepositMethods()
        assertTrue(methods.isNotEmpty())
        val formUrl = api.formPaymentUrl(methods.first().id, PaymentDirection.DEPOSIT)

        // The stub's URL ends in "/", so "api/..." is appended without a separator. lang_id and
        // platforma match the values used elsewhere in these tests. Only the fact that autknapp is
        // present is checked, not its value.
        assertTrue(formUrl.startsWith("${url}api/pay/deposit/form?pay-sys=${methods.first().id}&lang_id=1&platforma=android&autknapp="))
        val answer = client.newCall(Request.Builder().url(formUrl).build()).execute()
        // A 200 from the stub shows it accepts the URL exactly as formPaymentUrl built it.
        assertEquals(200, answer.code)
    }
}
