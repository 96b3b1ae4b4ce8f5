/*
 * Reports a failed team logo download as an analytics event. It combines team, match, sport and
 * championship identifiers with the screen and an error classification taken from the throwable. A
 * blank logo URL replaces the error detail with no_url in both error fields.
 */
package com.work.app.report.event

import coil3.network.HttpException

import com.work.api.model.Match
import com.work.app.model.Screen
import com.work.app.model.TeamsLogoUI
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.utils.describeThrowable

import java.io.Serializable

data class TeamLogoDownloadErrorEvent(
  val team: TeamsLogoUI.Team,
  val match: Match,
  val screen: Screen,
  val throwable: Throwable,
) : BaseEvent() {

  override val name = "team_logo_download_error"

  override val eventParameters: Map<String, Serializable?> get() {
    return mapOf(
      "team_id" to team.id,
      "team_name" to team.name,
      "from_url" to team.url,
      "screen" to screen.analyticsValue,
      "match_id" to match.id,
      "match_name" to match.name,
      "sport_id" to match.sport.id,
      "sport_name" to match.sport.name,
      "champ_id" to match.championship.id,
      "champ_name" to match.championship.name,
      // HTTP status code when one is known, otherwise a fallback description
      "error_description" to when {
        // This check comes first, so a blank URL yields no_url even when the throwable is an HTTP
        // error.
        team.url.isBlank() -> "no_url"
        // Coil's HttpException exposes its response, and that response's status code is read; a
        // 404 response gives 404.
        throwable is HttpException -> throwable.response.code
        throwable is BaseNetworkException -> throwable.code
        // Retrofit's HttpException is checked only after BaseNetworkException, and its status
        // comes from code().
        throwable is retrofit2.HttpException -> throwable.code()
        else -> "no http code"
      },
      "error_description_detailed" to
        (if (team.url.isNotBlank()) throwable.describeThrowable() else "no_url"),
    )
  }
}
