/*
 * Home and away score; commonScore joins them as "2:1", or is empty if either is blank.
 */
package com.work.api.model

import java.io.Serializable

data class TimelineScore(
    val home: String,
    val away: String
) : Serializable {
    val commonScore = if (home.isNotBlank() && away.isNotBlank()) "$home:$away" else ""
}
