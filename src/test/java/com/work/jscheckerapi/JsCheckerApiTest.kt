/*
 * Drives the JsChecker client through its check and init calls, whose payloads travel as {"data":
 * encrypted string}. The CryptoListener here reverses strings. reply() therefore reverses the
 * inner JSON before wrapping it, and the test decrypts the sent body the same way. checkJs turns
 * the decrypted answer into a log flag and a list of restrictions. initialize posts the
 * fingerprint ids and throws when the answer's ok is false. The builder is used only for its
 * interceptors, and the impl gets its own Config with the same URL.
 */
package com.work.jscheckerapi

import com.work.app.network.provider.impl.CryptoListener
import com.work.jscheckerapi.builder.JsCheckerApiBuilder
import com.work.jscheckerapi.impl.JsCheckerApiImpl
import com.work.jscheckerapi.model.InitParams
import com.work.jscheckerapi.model.Params
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.utils.NetworkClientBuilder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The JsChecker client, built as its provider builds it, against a loopback server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JsCheckerApiTest {
    private val server = MockWebServer().apply { start() }
    private val url = server.url("/").toString()
    private val storage = RecordingHttpDataStorage()

    /** The payloads travel reversed in place of the AES codec the provider uses. */
    private val crypto = object : CryptoListener {
        override fun encrypt(value: String) = value.reversed()
        override fun decrypt(value: String) = value.reversed()
    }
    /**
     * The builder is given the same crypto and storage as the impl below.
     */
    private val builder = JsCheckerApiBuilder(JsCheckerApi.Config(url), crypto, storage)
    private val api = JsCheckerApiImpl(
        JsCheckerApi.Config(url), storage, crypto, NetworkClientBuilder.createClient(url, 15_000L, builder.interceptors),
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * Wraps data as the server would: its characters reversed, so {"ok":true} becomes }eurt:"ko"{,
     * then encoded as a JSON string under data.
     */
    private fun reply(data: String) = server.enqueue(
        MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":${Json.encodeToString(String.serializer(), data.reversed())}}""")
    )

    @Test
    fun theCheckGivesTheLogFlagAndTheRestrictionsWithAPattern() = runBlocking {
        // Two items: the first has a pattern and a space-padded redirect url, the second only a
        // blank pattern and is dropped, leaving one restriction; log "1" reads as true.
        reply("""{"log":"1","items":[{"pattern":"^https://blocked\\.example/","content":{"url":" https://safe.example/ "}},{"pattern":" "}]}""")

        val check = api.checkJs(Params("u1", "com.example.app", "android", "https://blocked.example/", "main"))

        assertTrue(check.needToLog)
        val restriction = check.restrictions.single()
        // containsMatchIn, not matches: the anchored pattern only needs to match the start of the
        // page URL.
        assertTrue(restriction.regex.containsMatchIn("https://blocked.example/page"))
        // The redirect URL comes back trimmed of its surrounding spaces.
        assertEquals("https://safe.example/", restriction.redirectUrl)
        assertNull(restriction.redirectHtml)
        assertEquals("/api/v4/check", server.takeRequest().path)
    }

    @Test
    fun initSendsTheFingerprintIdsEncryptedAndFailsWhenTheServerSaysNo() = runBlocking {
        reply("""{"ok":true}""")
        api.initialize(InitParams("d1", "u1", "fp1", "fh1", "w1"))

        val sent = Json.parseToJsonElement(server.takeRequest().body.readUtf8()).jsonObject["data"]!!.jsonPrimitive.content
        val data = Json.parseToJsonElement(crypto.decrypt(sent)).jsonObject
        // bundle_id and platform are not among the InitParams arguments, yet must be
        // com.example.app and android; the other five keys carry the InitParams fields in order.
        assertEquals(listOf("com.example.app", "android", "d1", "u1", "fp1", "fh1", "w1"),
            listOf("bundle_id", "platform", "did", "uid", "fp", "fh", "wfp").map { data[it]!!.jsonPrimitive.content })

        reply("""{"ok":false}""")
        try {
            // Null fingerprint fields are accepted; the failure comes only from ok being false, as
            // an IllegalStateException with a fixed message.
            api.initialize(InitParams("d1", null, null, null, null))
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("JS Checker init failed", e.message)
        }
    }
}
