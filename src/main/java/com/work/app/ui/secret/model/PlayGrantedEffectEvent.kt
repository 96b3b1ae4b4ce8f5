/*
 * Holds a list of entries, each pairing a Dp size and a Long delay with top and start padding
 * fractions.
 */
package com.work.app.ui.secret.model

import androidx.compose.ui.unit.Dp

data class PlayGrantedEffectEvent(
    val entries: List<Entry>
) {
    data class Entry(
        val size: Dp,
        val delay: Long,
        val paddingTopFraction: Float,
        val paddingStartFraction: Float,
    )
}
