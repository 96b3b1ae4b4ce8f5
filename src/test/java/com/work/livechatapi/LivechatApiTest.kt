/*
 * Covers the live chat client's two calls. updateScore posts a thread rating to a versioned action
 * path, with the organization id in the query and the session in the Authorization header.
 * uploadFile sends a multipart file and returns the url from the answer. The provider's sessionId
 * is mutable, and setting it to null shows the header is then left out. A missing url fails with
 * NoResponseFieldException, and an HTTP error becomes a BaseNetworkException carrying its status.
 */
package com.work.livechatapi

import com.work.livechatapi.builder.LivechatApiBuilder
import com.work.livechatapi.impl.LivechatApiImpl
import com.work.livechatapi.retrofit.LivechatRetrofitApi
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.exceptions.NoResponseFieldException
import com.work.networkext.utils.createRetrofitBuilder
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/** The live chat client, built as its provider builds it, against a loopback server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LivechatApiTest {
    private val server = MockWebServer().apply { start() }
    /**
     * token2 ends up as organization_id and sessionId as the Authorization value, which is read
     * again on each request.
     */
    private val provider = object : LivechatApi.Provider {
        override val token2 = "org-1"
        override var sessionId: String? = "Bearer abc"
    }
    private val api = run {
        val builder = LivechatApiBuilder(LivechatApi.Config(server.url("/").toString()), provider, RecordingHttpDataStorage())
        val client = OkHttpClient.Builder().apply { builder.interceptors.forEach { addInterceptor(it) } }.build()
        val retrofit = createRetrofitBuilder(builder.config.url).addConverterFactory(GsonConverterFactory.create())
            .client(client).build().create(LivechatRetrofitApi::class.java)
        // Config and storage are taken back from the builder, so the impl and the builder's
        // interceptors share one storage.
        LivechatApiImpl(builder.config, builder.httpDataStorage, provider, retrofit)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun sendsTheRatingOfAThread() = runBlocking {
        server.enqueue(MockResponse())

        // The leading 1 is not checked in the body; chat id, comment and thread id are.
        api.updateScore(1, "chat-1", "thanks", "thread-1")

        val sent = server.takeRequest()
        assertEquals("/v3.5/customer/action/update_thread_properties?organization_id=org-1", sent.path)
        assertEquals("Bearer abc", sent.getHeader("Authorization"))
        val body = JSONObject(sent.body.readUtf8())
        assertEquals("chat-1", body.getString("chat_id"))
        assertEquals("thread-1", body.getString("thread_id"))
        assertEquals("thanks", body.getJSONObject("properties").getJSONObject("rating").getString("comment"))
    }

    @Test
    fun uploadsAFileAndChecksTheAnswer() = runBlocking {
        val file = File.createTempFile("shot", ".png").apply { writeText("png"); deleteOnExit() }
        server.enqueue(MockResponse().setBody("""{"url":"https://cdn/shot.png"}"""))
        assertEquals("https://cdn/shot.png", api.uploadFile(file, "image/png"))
        // The multipart part is named file and carries the temp file's own name.
        assertTrue(server.takeRequest().body.readUtf8().contains("name=\"file\"; filename=\"${file.name}\""))

        server.enqueue(MockResponse().setBody("{}"))
        // An answer with no url fails rather than returning null.
        assertTrue(runCatching { api.uploadFile(file, "image/png") }.exceptionOrNull() is NoResponseFieldException)

        provider.sessionId = null
        server.enqueue(MockResponse().setResponseCode(401))
        val error = runCatching { api.uploadFile(file, "image/png") }.exceptionOrNull() as BaseNetworkException
        assertEquals(401, error.code)
        // The second upload's request is still queued on the server, so it is taken and skipped
        // before the third is read.
        server.takeRequest()
        // With sessionId null, no Authorization header is sent at all.
        assertEquals(null, server.takeRequest().getHeader("Authorization"))
    }
}
