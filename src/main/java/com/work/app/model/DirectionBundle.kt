/*
 * Pairs a host type with a direction string.
 */
package com.work.app.model

data class DirectionBundle(
    val hostType: HostType,
    val direction: String,
)
