/*
 * Handles the reply to "resume_chat" by marking the current chat ACTIVATED and then requesting
 * that chat by its id. The payload and the success flag are not read, so every reply takes this
 * path.
 */
package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.app.model.livechat.payloads.LCGetChatPayload
import com.work.sockets.Socket
import org.json.JSONArray
import org.json.JSONObject

class LCResumeChatHandler(
    socket: Socket,
    private val chatActions: LCChatActions
) : LCSocketMessageHandler(socket) {

    override val actionKey: String
        get() = "resume_chat"

    override suspend fun handleSocketMessage(
        payloadObject: JSONObject?,
        payloadArray: JSONArray?,
        requestId: String,
        success: Boolean
    ): Boolean {
        // Activation is set before the get-chat request is sent.
        chatActions.newChatActivation(LCChat.Activation.ACTIVATED)
        socket.send(LCGetChatPayload(chatActions.chat.id).formMessage())
        return true
    }
}
