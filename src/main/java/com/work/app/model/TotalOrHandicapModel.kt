/*
 * Serializable total or handicap value string paired with its event id.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class TotalOrHandicapModel(
    val value: String,
    val eventId: String,
) : java.io.Serializable
