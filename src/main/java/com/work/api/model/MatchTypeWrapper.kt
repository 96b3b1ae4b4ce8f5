/*
 * Pairs a match type with the sport and match ids it belongs to.
 */
package com.work.api.model

import java.io.Serializable

data class MatchTypeWrapper(
    val sportId: Int,
    val matchId: Long,
    val matchType: MatchType,
) : Serializable
