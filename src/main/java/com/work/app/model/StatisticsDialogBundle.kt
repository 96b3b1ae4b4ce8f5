/*
 * Serializable statistics dialog arguments for both kotlinx.serialization and java.io. Only the
 * dark and light URLs are public.
 */
package com.work.app.model

import com.work.api.model.Sport
import kotlinx.serialization.Serializable

@Serializable
data class StatisticsDialogBundle(
    private val sport: Sport,
    private val isLive: Boolean,
    private val format: StatisticsUIFormat,
    private val matchId: Long,
    val darkUrl: String,
    val lightUrl: String,
    private val matchName: String,

    ): java.io.Serializable
