/*
 * Reacts to the server's reply to a sent chat event. The reply's request id names the local
 * message, which is marked as delivered or as failed, and the message pool is revalidated and
 * observers notified only when that mark changed something.
 */
package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.sockets.Socket
import org.json.JSONArray
import org.json.JSONObject

class LCSendEventHandler(socket: Socket,
                         private val chatActions: LCChatActions): LCSocketMessageHandler(socket) {

    override val actionKey:String
        get() = "send_event"

    override suspend fun handleSocketMessage(payloadObject:JSONObject?,
                                             payloadArray:JSONArray?,
                                             requestId:String,
                                             success:Boolean): Boolean {

        // An empty request id matches no local message, so nothing is marked.
        if (requestId.length > 0) {
            val result = if (success) {
                chatActions.markMessageAsDelivered(requestId)
            } else {
                chatActions.markMessageAsError(requestId)
            }

            if (result) {
                chatActions.validateMessagesPool()
                chatActions.notifyMessages()
            }
        }

        return true
    }
}
