/*
 * Carries the logo data for each side of a match; either side may be absent.
 */
package com.work.app.model

data class TeamsLogoUI(
    val team1: Team?,
    val team2: Team?
) {
    data class Team(
        val id: Long,
        val url: String,
        val name: String
    )

    companion object {
        val EMPTY = TeamsLogoUI(null, null)
    }
}
