/*
 * Holds the settings for refreshing a match list and derives the delay before the next refresh.
 */
package com.work.app.model

import java.io.Serializable

data class MatchesRefreshBundle(
    private val lastUpdate: LastUpdate?,
    private val targetDelay: Long,
    val emitLoading: Boolean,
) : Serializable {

    /**
     * Zero when lastUpdate is null; otherwise LastUpdate computes it from targetDelay.
     */
    val delay: Long = lastUpdate?.calculateDelay(targetDelay) ?: 0L
}
