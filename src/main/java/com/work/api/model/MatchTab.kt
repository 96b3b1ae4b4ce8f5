/*
 * One tab belonging to a match: its order number and event type.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
data class MatchTab(
    val order: Int,
    val matchId: Long, //binds to match id
    val eventType: EventType,
) : java.io.Serializable {

    /**
     * Carries its own annotation because the outer class's annotation doesn't cover nested types.
     */
    @Serializable
    data class EventType(
        val id: Int,
        val name: String,
        val nameEN: String,
    ): java.io.Serializable
}
