/*
 * Turns an incoming typing-indicator socket payload into an LCTyping for its author and passes it
 * to the chat actions.
 */
package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.LCTyping
import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.sockets.Socket
import org.json.JSONArray
import org.json.JSONObject

internal class LCIncomingTypeIndicator(
    socket: Socket,
    private val chatActions: LCChatActions
) : LCSocketMessageHandler(socket) {

    override val actionKey = "incoming_typing_indicator"

    override suspend fun handleSocketMessage(
        payloadObject: JSONObject?,
        payloadArray: JSONArray?,
        requestId: String,
        success: Boolean
    ): Boolean {
        // If the payload or its typing_indicator object is missing, isTyping is false and the
        // author id is empty, but newTyping is still called.
        val payloadObj = payloadObject?.optJSONObject("typing_indicator")
        val isTyping = payloadObj?.optBoolean("is_typing") ?: false
        val authorId = payloadObj?.optString("author_id") ?: ""
        val user = chatActions.getUserById(authorId)

        chatActions.newTyping(LCTyping(isTyping, user))
        return true
    }

}
