/*
 * Handles "events_marked_as_seen". Reports whose user_id equals the current customer's id are
 * ignored. Any other report marks messages as seen, and only when that call returns true are the
 * pool validated and listeners notified.
 */
package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.sockets.Socket
import org.json.JSONArray
import org.json.JSONObject

class LCMarkedAsSeenHandler(
    socket: Socket,
    private val chatActions: LCChatActions
) : LCSocketMessageHandler(socket) {

    override val actionKey: String
        get() = "events_marked_as_seen"

    override suspend fun handleSocketMessage(
        payloadObject: JSONObject?,
        payloadArray: JSONArray?,
        requestId: String,
        success: Boolean
    ): Boolean {
        val userId = payloadObject?.optString("user_id") ?: ""
        // With no customer set, this comparison is false, so the event is processed.
        val isMyId = chatActions.customer?.id == userId
        if (isMyId) return true

        if (chatActions.markMessagesAsSeen()) {
            chatActions.validateMessagesPool()
            chatActions.notifyMessages()
        }
        return true
    }
}
