/*
 * Identifies a team by numeric id and name, for both kotlinx and Java serialization.
 */
package com.work.teamslogoapi.model

import kotlinx.serialization.Serializable

@Serializable
data class Team(
    val id: Long,
    val name: String,
): java.io.Serializable
