/*
 * Signs in against BackendStub through LoginRetrofitApi, with each request signed by
 * XTokenInterceptor. A wrong password must yield error code 1, the right one a session, and that
 * session must read a balance of 1000.00. The server is shut down in finally, so a failed
 * assertion does not leave it running.
 */
package com.work.stubs

import com.work.api.request.BalanceRequest
import com.work.api.request.LoginRequest
import com.work.api.retrofit.LoginRetrofitApi
import com.work.networkext.interceptor.XTokenInterceptor
import com.work.networkext.utils.createRetrofitBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.converter.gson.GsonConverterFactory

/** Sign-in through the app's own Retrofit client and its request signer, against the replacement. */
class BackendStubTest {

    @Test
    fun signsInTheRegisteredUserAndRefusesAWrongPassword() = runBlocking {
        val stub = BackendStub()
        try {
            val api = createRetrofitBuilder(stub.start().toString())
                .client(OkHttpClient.Builder().addInterceptor(XTokenInterceptor("secret")).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(LoginRetrofitApi::class.java)
            assertEquals(1, api.logIn(LoginRequest("wrong", "android", "100001", 1), "r1")!!.errorCode)
            // The test relies on BackendStub knowing account 100001 with this password.
            val session = api.logIn(LoginRequest("test-pass-1", "android", "100001", 1), "r2")!!.data!!.session!!
            assertEquals("1000.00", api.getBalance(BalanceRequest(session, "android", 1), "r3")!!.data)
        } finally {
            stub.shutdown()
        }
    }
}
