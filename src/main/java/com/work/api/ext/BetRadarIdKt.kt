@file:JvmName("BetRadarIdKt")

package com.work.api.ext

import com.work.api.model.Match
import com.work.api.model.getLongAdditionalProperty

/**
 * Extension function for [Match] class to obtain the BetRadar ID
 *
 * @receiver [Match]
 * @return [Long] representing BetRadar ID
 */
fun Match.getBetRadarId(): Long = getLongAdditionalProperty("bet_radar_id") ?: 0L
