/*
 * Holds a team's logo url with every match it appeared in and which side it played there,
 * serializable through both kotlinx.serialization and java.io.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class TeamWithLogo(
    val id: Long,
    val name: String,
    val logoUrl: String,
    val timestamp: Long,
    val appearedInMatches: List<AppearedInMatches>
) : java.io.Serializable {
    @Serializable
    data class AppearedInMatches(
        val matchId: Long,
        val sportId: Int,
        val appearedAs: AppearedAs
    ) : java.io.Serializable

    enum class AppearedAs {
        TEAM_1,
        TEAM_2
    }
}
