/*
 * Handles "chat_deactivated" by marking the current thread inactive and recording the chat as
 * deactivated. The payload and the other arguments are ignored, and it always returns true.
 */
package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.sockets.Socket
import org.json.JSONArray
import org.json.JSONObject

public class LCDeactivatedChatHandler(socket: Socket, private val chatActions: LCChatActions) : LCSocketMessageHandler(socket) {

    public override val actionKey: String = "chat_deactivated"

    public override suspend fun handleSocketMessage(payloadObject: JSONObject?, payloadArray: JSONArray?, requestId: String, success: Boolean): Boolean {
        val chat = this.chatActions.chat

        // An already inactive thread is left alone, so newChatThread runs only on a real change.
        if (chat.thread.active) {
            val thread = chat.thread.copy(active = false)
            this.chatActions.newChatThread(thread)
        }

        this.chatActions.newChatActivation(LCChat.Activation.DEACTIVATED)
        return true
    }
}
