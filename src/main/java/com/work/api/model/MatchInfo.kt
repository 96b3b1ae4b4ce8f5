/*
 * Snapshot of a match: clock text, optional score pair, comment and ball owner.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
data class MatchInfo(
    val time: String,
    val score: Pair<String, String>?,
    val comment: String,
    val ballOwner: BallOwner,
): java.io.Serializable
