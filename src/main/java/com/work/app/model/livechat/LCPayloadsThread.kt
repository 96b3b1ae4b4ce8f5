/*
 * Holds one chat thread: its id, whether it is active, and its events, each pairing local and
 * server ids with parsed message content and an optional user.
 */
package com.work.app.model.livechat

import java.io.Serializable

data class LCPayloadsThread(
    val id: String,
    val active: Boolean,
    val events: List<Event>
) : Serializable {

    data class Event(val localId: String, val serverId: String, val createdAt: String,
                val type: LCMessageType, val user: LCUser?,
                val isWelcomeMessage: Boolean) : Serializable
}
