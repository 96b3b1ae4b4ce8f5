/*
 * Fetches competitor logo URLs for a list of teams in one GET request and pairs each team with its
 * logo. Non-zero team ids are gathered into a set and sent through makeSafeRequest, then the
 * response items are matched back to the teams by id.
 */
package com.work.teamslogoapi.impl

import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi
import com.work.teamslogoapi.TeamsLogoApi
import com.work.teamslogoapi.model.Team
import com.work.teamslogoapi.model.TeamWithLogo
import com.work.teamslogoapi.response.TeamsLogoResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class TeamsLogoApiImpl(
    val teamsLogoClient: HttpClient,
    httpDataStorage: HttpDataStorage,
    override val url: String,
) : SimpleApi(httpDataStorage), TeamsLogoApi {
    override suspend fun getTeamsLogos(teams: ArrayList<Team>): ArrayList<TeamWithLogo> {
        // The set drops duplicate ids, so two teams with id 7 send one ids=7 parameter. Id 0 is
        // never requested.
        val competitors = HashSet<Long>().apply {
            teams.forEach { team ->
                if (team.id != 0L)
                    add(team.id)
            }
        }
        // When no non-zero ids remain, including for an empty list, the request is skipped and an
        // empty response is used instead, so every team gets an empty logo URL.
        val response = if (competitors.isNotEmpty()) {
            makeSafeRequest { requestId ->
                val request = HttpRequestBuilder().apply {
                    url("/logos/COMPETITOR")
                    // Each id becomes its own repeated parameter, for example ids 3 and 5 give
                    // ids=3&ids=5. HashSet iteration does not fix their order.
                    competitors.forEach { url.parameters.append("ids", it.toString()) }
                    header("X-INTERNAL-REQUEST-ID", requestId)
                    method = HttpMethod.Get
                }
                HttpStatement(request, teamsLogoClient).execute().body<TeamsLogoResponse>()
            }
        } else {
            TeamsLogoResponse(null)
        }
        // The result keeps the input order and size, including duplicates and id-0 teams. A team
        // with no matching item, or an item lacking a logo or url, gets an empty string. Each
        // entry is stamped with the current time in milliseconds.
        return teams.mapTo(ArrayList()) { team ->
            val logo =
                response.items.orEmpty().find { it.id == team.id }?.logo?.url.orEmpty()
            TeamWithLogo(team, logo, System.currentTimeMillis())
        }
    }
}
