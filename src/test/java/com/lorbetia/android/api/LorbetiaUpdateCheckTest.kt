/*
 * Runs LorbetiaRetrofitApi.fetchUpdateInfo against a MockWebServer and checks both the request it
 * sends and how toUpdateInfo reads the answer. Each test queues a JSON body, calls check(), and
 * then inspects the recorded request or the resulting UpdateInfo.
 */
package com.lorbetia.android.api

import com.google.gson.GsonBuilder
import com.lorbetia.android.model.UpdateInfo
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The update check against a loopback server: the request it sends and how the answer is read. */
class LorbetiaUpdateCheckTest {

    private val server = MockWebServer().apply { start() }

    /**
     * The base URL is not what the tests reach: check() passes the mock server's full address as
     * its first argument, and the recorded requests show they arrive there.
     */
    private val api = Retrofit.Builder()
        .baseUrl("https://google.com/")
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .build()
        .create(LorbetiaRetrofitApi::class.java)

    @After
    fun tearDown() = server.shutdown()

    /**
     * The fixed arguments include the "Bearer k" token, os_type "android" and version code 120,
     * which are the values the first test finds in the request.
     */
    private fun check() = runBlocking {
        api.fetchUpdateInfo(
            server.url("/update").toString(), "1", "Bearer k", "store", "android", 35, "com.olimp.app",
            120L, "1.2.0", null, null, null, null, null, null,
        ).toUpdateInfo()
    }

    @Test
    fun newerVersionGivesTheFirstChannel() {
        server.enqueue(MockResponse().setBody(
            """{"data": [{"channel": "APK", "update_type": 2, "app_url": "https://dl.example/app.apk",
               "app_version_code": "130", "app_version_name": "1.3.0"}]}"""
        ))

        // With update_type 2 and an APK channel the answer is expected to be NotLatest, its
        // preferred channel carrying code 130 parsed from the string "130".
        val info = check() as UpdateInfo.NotLatest

        val request = server.takeRequest()
        assertEquals("Bearer k", request.getHeader("Authorization"))
        assertEquals("android", request.requestUrl!!.queryParameter("os_type"))
        assertEquals("120", request.requestUrl!!.queryParameter("app_version_code"))
        assertEquals(130, info.preferableChannel.updateVersionCode)
        assertTrue(info.preferableChannel.isApkUpdate)
    }

    @Test
    fun typeZeroIsLatestAndAPlainHttpLinkIsRefused() {
        // An update_type of 0 is read as Latest.
        server.enqueue(MockResponse().setBody("""{"data": [{"channel": "store", "update_type": 0, "app_url": "https://s.example", "app_version_code": "1", "app_version_name": "1"}]}"""))
        assertTrue(check() is UpdateInfo.Latest)

        // With update_type 1 the app_url is checked, and a plain http link makes the conversion
        // throw with a message naming the channel.
        server.enqueue(MockResponse().setBody("""{"data": [{"channel": "store", "update_type": 1, "app_url": "http://s.example", "app_version_code": "1", "app_version_name": "1"}]}"""))
        assertEquals(
            "channel[store]: \"app_url\" isn't HTTPS url",
            runCatching { check() }.exceptionOrNull()?.message,
        )
    }
}
