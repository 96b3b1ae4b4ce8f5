/*
 * Team id and name tied to one sport and match, serializable by both kotlinx and Java.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class ProceedTeam(
    val id: Long,
    val name: String,
    val sportId: Int,
    val matchId: Long,
    val appearedAs: TeamWithLogo.AppearedAs
) : java.io.Serializable
