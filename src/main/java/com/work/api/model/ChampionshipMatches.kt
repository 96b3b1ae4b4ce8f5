/*
 * Groups one championship with its sport and its matches; it uses Java serialization only and has
 * no kotlinx annotation.
 */
package com.work.api.model

import java.io.Serializable

data class ChampionshipMatches(
    val sport: Sport,
    val matches: List<MatchWithStakes>,
    val championship: Championship ,
) : Serializable
