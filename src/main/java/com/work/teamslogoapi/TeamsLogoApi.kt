/*
 * Declares a suspending call that turns a list of teams into teams paired with logo URLs.
 */
package com.work.teamslogoapi

import com.work.networkext.ApiUrlProvider
import com.work.teamslogoapi.model.Team
import com.work.teamslogoapi.model.TeamWithLogo

interface TeamsLogoApi : ApiUrlProvider {
    suspend fun getTeamsLogos(teams: ArrayList<Team>): ArrayList<TeamWithLogo>
}
