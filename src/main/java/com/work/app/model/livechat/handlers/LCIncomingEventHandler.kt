/*
 * Handles "incoming_event" by turning the payload's event into a message and adding or replacing
 * it in the message pool. It picks the local id that matches an existing entry, chooses the date
 * shown locally, derives the delivery state from the author's role and flags agent welcome
 * messages. It then validates the pool and notifies. A missing payload or event, or an event
 * LCMessageType cannot build, ends with true and no change.
 */
package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.LCMessageDate
import com.work.app.model.livechat.LCMessageState
import com.work.app.model.livechat.LCMessageType
import com.work.app.model.livechat.LCUser
import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.sockets.Socket
import java.text.DateFormat
import org.json.JSONArray
import org.json.JSONObject

public class LCIncomingEventHandler(socket: Socket, private val chatActions: LCChatActions, private val onlyDateFormat: DateFormat, private val serverDateFormat: DateFormat) : LCSocketMessageHandler(socket) {

    public override val actionKey: String = "incoming_event"

    public override suspend fun handleSocketMessage(payloadObject: JSONObject?, payloadArray: JSONArray?, requestId: String, success: Boolean): Boolean {
        if (payloadObject == null) {
            return true
        }

        val optJSONObject = payloadObject.optJSONObject("event") ?: return true
        val createFromString = LCMessageType.Companion.createFromString(optJSONObject) ?: return true
        val optString = payloadObject.optString("thread_id");
        val optString2 = optJSONObject.optString("id");
        // Without a request id, reuse the local id of an already known message, else the server id
        val localId = if (requestId.length == 0) {
            // For example, server id "abc" already pooled under local id "l1" gives "l1", while an
            // unknown "abc" gives "abc".
            val messageByServerId = this.chatActions.getMessageByServerId(checkNotNull(optString2))
            messageByServerId?.localId ?: optString2
        } else {
            requestId
        }
        val createFromUTCString = LCMessageDate.Companion.createFromUTCString(checkNotNull(optJSONObject.optString("created_at")), this.serverDateFormat, this.onlyDateFormat)
        val messageByLocalId = this.chatActions.getMessageByLocalId(localId);

        // A rich message with no existing entry is dated now. Otherwise an existing entry keeps
        // its local date, and a new one uses created_at.
        val createFromNow = if (createFromString is LCMessageType.RichMessage && messageByLocalId == null) {
            LCMessageDate.Companion.createFromNow(this.onlyDateFormat)
        } else {
            messageByLocalId?.localDate ?: createFromUTCString
        }

        val user = this.chatActions.getUserById(optJSONObject.optString("author_id"));
        // An unknown author counts as not a customer, so its message is marked read.
        val state = if (user?.type == LCUser.Type.CUSTOMER) {
            LCMessageState.DELIVERED_NOT_READ
        } else {
            // Each event that is not from a known customer also removes the pool entry with local
            // id "queue".
            this.chatActions.removeMessageInPool("queue")
            LCMessageState.DELIVERED_READ
        }
        val properties = optJSONObject.optJSONObject("properties");
        val optBoolean = properties?.optJSONObject("lc2")?.optBoolean("welcome_message") ?: false

        // True only for a known agent whose properties.lc2.welcome_message is true; any missing
        // level reads as false.
        val z2 = if (user?.type == LCUser.Type.AGENT && optBoolean) {
            true
        } else {
            false
        }

        this.chatActions.addOrReplaceMessageInPool(localId, checkNotNull(optString2), checkNotNull(optString), createFromNow, createFromUTCString, user, createFromString, state, z2)
        this.chatActions.validateMessagesPool()
        this.chatActions.notifyMessages()
        return true
    }
}
