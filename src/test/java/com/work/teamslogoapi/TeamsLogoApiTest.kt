/*
 * Checks that getTeamsLogos sends one request to /logos/COMPETITOR that names each non-zero team
 * id once. It must return one result per input team, in input order. logoUrl is empty where the
 * answer has no logo or the team's id is 0. When no team has a usable id, no request is made.
 */
package com.work.teamslogoapi

import com.work.networkext.RecordingHttpDataStorage
import com.work.networkext.utils.NetworkClientBuilder
import com.work.teamslogoapi.builder.TeamsLogoApiBuilder
import com.work.teamslogoapi.impl.TeamsLogoApiImpl
import com.work.teamslogoapi.model.Team
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The teams logo client, built as its provider builds it, against a loopback server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TeamsLogoApiTest {
    private val server = MockWebServer().apply { start() }
    private val url = server.url("/").toString()
    private val storage = RecordingHttpDataStorage()
    private val api = TeamsLogoApiImpl(
        NetworkClientBuilder.createClient(url, 12_000L, TeamsLogoApiBuilder(url, storage).interceptors), storage, url,
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun asksOnceForEachKnownTeamAndKeepsTheOrder() = runBlocking {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"items":[{"entityId":9,"logo":{"logoUrl":"https://img/9.png"}},{"entityId":5}]}""")
        )
        // Id 0 is treated as unknown, and the repeated 5 must be asked for only once.
        val teams = arrayListOf(Team(5, "A"), Team(0, "no id"), Team(9, "B"), Team(5, "A again"))

        val logos = api.getTeamsLogos(teams)

        val sent = server.takeRequest()
        assertEquals("/logos/COMPETITOR", sent.requestUrl!!.encodedPath)
        assertEquals(setOf("5", "9"), sent.requestUrl!!.queryParameterValues("ids").toSet())
        // Team 5 is in the answer without a logo and gets an empty string, as do its duplicate and
        // the id-0 team; only team 9 has a URL.
        assertEquals(listOf("", "", "https://img/9.png", ""), logos.map { it.logoUrl })
        assertEquals(teams, logos.map { it.team })
    }

    @Test
    fun noKnownTeamMeansNoRequest() = runBlocking {
        // A lone id-0 team still gets one result, with an empty logo.
        assertEquals(listOf(""), api.getTeamsLogos(arrayListOf(Team(0, "no id"))).map { it.logoUrl })
        assertEquals(0, server.requestCount)
    }
}
