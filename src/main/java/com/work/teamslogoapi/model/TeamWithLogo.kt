/*
 * Pairs a team with its logo URL and a timestamp, for both kotlinx and Java serialization.
 */
package com.work.teamslogoapi.model

import kotlinx.serialization.Serializable

@Serializable
class TeamWithLogo(
    val team: Team,
    val logoUrl: String,
    val timestamp: Long,
) : java.io.Serializable
