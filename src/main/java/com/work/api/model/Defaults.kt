/*
 * Holds one shared Team, one Timeline with a HOME and an AWAY competitor, and one MatchInfo. They
 * are built from zero, empty strings and lists, false flags, null and BallOwner.UNKNOWN, and the
 * object creates them once, on first access.
 */
package com.work.api.model

object Defaults {

    val team = Team(
        0L,
        ""
    )

    val timeline = Timeline(
        false,
        false,
        emptyList(),
        TimelineCompetitor(
            "",
            "",
            TimelineCompetitor.Type.HOME
        ),
        TimelineCompetitor(
            "",
            "",
            TimelineCompetitor.Type.AWAY
        )
    )

    val matchInfo = MatchInfo(
        "",
        null,
        "",
        BallOwner.UNKNOWN
    )
}
