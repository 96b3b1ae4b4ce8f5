/*
 * Handles "queue_position_updated" by building a queue entry from the payload. Depending on
 * needShow, it adds or replaces the matching queue message in the pool, or removes it. The pool is
 * then validated and listeners notified.
 */
package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.LCMessage
import com.work.app.model.livechat.LCMessageType
import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.sockets.Socket
import java.text.DateFormat
import org.json.JSONArray
import org.json.JSONObject

class LCQueuePositionUpdated(
    socket: Socket,
    private val chatActions: LCChatActions,
    private val onlyDateFormat: DateFormat
) : LCSocketMessageHandler(socket) {

    override val actionKey: String
        get() = "queue_position_updated"

    override suspend fun handleSocketMessage(
        payloadObject: JSONObject?,
        payloadArray: JSONArray?,
        requestId: String,
        success: Boolean
    ): Boolean {
        // A null payload or a missing "queue" object ends handling with true. Missing ids come
        // back from optString as empty strings rather than ending handling.
        val chatId = payloadObject?.optString("chat_id") ?: return true
        val threadId = payloadObject.optString("thread_id") ?: return true
        val queueJson = payloadObject.optJSONObject("queue") ?: return true
        val queue = LCMessageType.Queue(
            chatId = chatId,
            threadId = threadId,
            position = queueJson.optInt("position"),
            waitInSeconds = queueJson.optInt("wait_time")
        )

        // Both branches build a queue message from the same data and date format, and pass it to
        // the pool.
        if (queue.needShow()) {
            chatActions.addOrReplaceMessageInPool(
                LCMessage.createQueueMessage(queue, onlyDateFormat)
            )
        } else {
            chatActions.removeMessageInPool(
                LCMessage.createQueueMessage(queue, onlyDateFormat)
            )
        }
        // Validation and notification run on both the show and the hide paths.
        chatActions.validateMessagesPool()
        chatActions.notifyMessages()
        return true
    }
}
