/*
 * Turns a user_added_to_chat push into an LCUser and hands it to the chat actions to be added. The
 * user is built from the name, type and id fields of the payload's user object.
 */
package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.LCUser
import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.sockets.Socket
import org.json.JSONArray
import org.json.JSONObject

class LCUserAddedToChatHandler(socket: Socket,
                               private val chatActions: LCChatActions): LCSocketMessageHandler(socket) {

    override val actionKey: String
        get() = "user_added_to_chat"

    override suspend fun handleSocketMessage(payloadObject: JSONObject?,
                                             payloadArray: JSONArray?,
                                             requestId: String,
                                             success: Boolean): Boolean {

        // Without a user object, the message is reported as not handled and no user is added.
        val userObj = payloadObject?.optJSONObject("user") ?: return false
        val userName = userObj.optString("name") ?: return false
        val userType = userObj.optString("type") ?: return false
        val userId = userObj.optString("id") ?: return false
        // The constructor takes id, name, type, which differs from the order in which the fields
        // are read above.
        val user = LCUser(userId, userName, LCUser.Type.fromString(userType))
        chatActions.addUser(user)

        return true
    }
}
