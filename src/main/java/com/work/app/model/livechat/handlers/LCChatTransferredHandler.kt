/*
 * Handles the "chat_transferred" socket action by adding a transfer notice to the message pool.
 * The first id in transferred_to.agent_ids is resolved to a known user. The notice is dated now
 * and marked delivered and read, and the pool is validated before observers are notified.
 */
package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.LCMessageDate
import com.work.app.model.livechat.LCMessageState
import com.work.app.model.livechat.LCMessageType
import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.sockets.Socket
import java.text.DateFormat
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

public class LCChatTransferredHandler(socket: Socket, private val chatActions: LCChatActions, private val onlyDateFormat: DateFormat) : LCSocketMessageHandler(socket) {

    public override val actionKey: String = "chat_transferred"

    public override suspend fun handleSocketMessage(payloadObject: JSONObject?, payloadArray: JSONArray?, requestId: String, success: Boolean): Boolean {
        if (payloadObject == null) {
            return false
        }

        // Returns false and adds nothing when the payload, transferred_to, agent_ids or a matching
        // user is missing.
        val optJSONObject = payloadObject.optJSONObject("transferred_to") ?: return false

        val optJSONArray = optJSONObject.optJSONArray("agent_ids") ?: return false

        // For an empty array, optString gives an empty string, not null, so the user lookup below
        // decides.
        val optString = optJSONArray.optString(0) ?: return false

        var user = this.chatActions.getUserById(optString) ?: return false

        // One random id serves as both the local and the server id, so each notice gets its own
        // pool entry.
        val id = UUID.randomUUID().toString()
        val optString2 = payloadObject.optString("thread_id")
        val createFromNow = LCMessageDate.Companion.createFromNow(this.onlyDateFormat)

        val messageType = LCMessageType.ChatTransferredMessage(user)
        this.chatActions.addOrReplaceMessageInPool(id, id, checkNotNull(optString2), createFromNow, createFromNow, null, messageType, LCMessageState.DELIVERED_READ, false)
        this.chatActions.validateMessagesPool()
        this.chatActions.notifyMessages()
        return true
    }
}
