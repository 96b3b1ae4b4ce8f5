/*
 * Handles the start_chat reply. When its payload carries a non-empty chat_id, the id is stored
 * through the chat actions and a resume-chat message built from that id is sent back on the same
 * socket.
 */
package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.app.model.livechat.payloads.LCResumeChatPayload
import com.work.sockets.Socket
import org.json.JSONArray
import org.json.JSONObject

class LCStartChatHandler(socket: Socket,
                         private val chatActions: LCChatActions): LCSocketMessageHandler(socket) {

    override val actionKey:String
        get() = "start_chat"

    override suspend fun handleSocketMessage(payloadObject:JSONObject?,
                                             payloadArray:JSONArray?,
                                             requestId:String,
                                             success:Boolean): Boolean {
        // A missing chat_id comes back as an empty string, so takeIf sends that case on to return
        // false.
        payloadObject?.optString("chat_id")?.takeIf { it.length > 0 }?.let {
            chatActions.newChatId(it)
            val payload = LCResumeChatPayload(it, chatActions)
            socket.send(payload.formMessage())
            return true
        }

        return false
    }
}
