/*
 * Serializable arguments for opening a match screen, including its neighbouring-match chain.
 */
package com.work.app.model

import com.work.api.model.Match
import java.io.Serializable

data class MatchScreenBundle(
    val match: Match?,
    val matchId: Long,
    val fromScreen: Screen,
    val matchChain: MatchChain
) : Serializable
