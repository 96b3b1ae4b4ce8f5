package com.work.adminapi.api

interface EventApi {
    suspend fun sendEvents(events: List<Event>)

    /**
     * There is no equals or hashCode override, so two events with the same data are distinct.
     */
    class Event(
        val name: String,
        val timestamp: Long,
        val parameters: Map<String, String>
    )
}
