/*
 * Checks that the IP info client reads /geoip and maps ip and country_code while keeping the whole
 * raw body. It must fail when ip is missing or the JSON cannot be parsed. The client is built with
 * NetworkClientBuilder from its builder's interceptors. Answers are queued on a per-test
 * MockWebServer, and errors are looked up in the RecordingHttpDataStorage that the builder and the
 * client share.
 */
package com.work.ipinfoapi

import com.work.ipinfoapi.builder.IpInfoApiBuilder
import com.work.ipinfoapi.impl.IpInfoApiImpl
import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.exceptions.NoResponseFieldException
import com.work.networkext.utils.NetworkClientBuilder
import kotlinx.coroutines.runBlocking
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

/**
 * The IP info client, built as its provider builds it, against a loopback server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IpInfoApiTest {
    private val server = MockWebServer().apply { start() }
    private val storage = RecordingHttpDataStorage()
    private val api = run {
        val config = IpInfoApi.Config(url = server.url("/").toString())
        val builder = IpInfoApiBuilder(config, storage)
        // The builder and the impl get the same storage instance, so errors saved by either side
        // land in one map.
        IpInfoApiImpl(config, storage, NetworkClientBuilder.createClient(config.url, config.timeoutMs, builder.interceptors))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun mapsTheGeoIpAnswer() = runBlocking {
        server.enqueue(json("""{"ip":"10.1.2.3","country_code":"KZ","city":"Almaty","extra":1}"""))

        val info = api.getIpInfo()

        assertEquals("/geoip", server.takeRequest().path)
        assertEquals("10.1.2.3", info.ip)
        assertEquals("KZ", info.countryCode)
        // sourceJson keeps fields the model does not map, such as city.
        assertEquals("Almaty", JSONObject(info.sourceJson).getString("city"))
    }

    @Test
    fun aMissingIpOrABrokenBodyFails() = runBlocking {
        server.enqueue(json("""{"country_code":"KZ"}"""))
        // A JSON object without ip fails with NoResponseFieldException instead of giving a null
        // ip.
        assertTrue(runCatching { api.getIpInfo() }.exceptionOrNull() is NoResponseFieldException)

        server.enqueue(json("""{"ip": """))
        val error = runCatching { api.getIpInfo() }.exceptionOrNull()!!
        // A truncated body fails during parsing, and the exact thrown instance must be among the
        // saved errors.
        assertTrue(storage.errors.values.contains(error))
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
}
