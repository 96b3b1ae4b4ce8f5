/*
 * Serializable record of a stake on a match, with a timestamp, an optional payout cap and a flag
 * defaulting to false.
 */
package com.work.app.model

import com.work.api.model.Match
import com.work.api.model.Stake
import java.io.Serializable
import java.math.BigDecimal

data class OrdinarItem(
    val stake: Stake,
    val match: Match,
    val timestamp: Long,
    val maxPayOut: BigDecimal?,
    val flagUpdateGone: Boolean = false,
) : Serializable
