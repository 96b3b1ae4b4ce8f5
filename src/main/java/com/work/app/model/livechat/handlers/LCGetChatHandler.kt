/*
 * Handles "get_chat" by asking the server to list the chat's threads, up to livechatThreadsLimit.
 * It then registers the users from the payload's users array in one addUsers call, keyed by id.
 */
package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.LCUser
import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.app.model.livechat.payloads.LCListThreadsPayload
import com.work.sockets.Socket
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

public class LCGetChatHandler(socket: Socket, private val chatActions: LCChatActions, private val livechatThreadsLimit: Int) : LCSocketMessageHandler(socket) {

    public override val actionKey: String = "get_chat"

    public override suspend fun handleSocketMessage(payloadObject: JSONObject?, payloadArray: JSONArray?, requestId: String, success: Boolean): Boolean {
        // The thread request is sent first, whatever the payload or success flag.
        this.socket.send(LCListThreadsPayload(this.chatActions.chat.id, this.livechatThreadsLimit).formMessage())
        val usersMap = HashMap<String, LCUser>()
        // A missing payload or users array yields an empty list, and addUsers still receives an
        // empty map.
        val jSONArray = payloadObject?.optJSONArray("users") ?: JSONArray()
        var num: Int = 0
        val length = jSONArray.length()

        while (num < length) {
            val optJSONObject = jSONArray.optJSONObject(num)
            if (optJSONObject != null) {
                val optString = optJSONObject.optString("id");
                val optString2 = optJSONObject.optString("name");
                val optString3 = optJSONObject.optString("type");
                val type = LCUser.Type.fromString(optString3);

                // A missing id or name becomes an empty string, and a repeated id keeps the later
                // entry.
                usersMap.put(checkNotNull(optString), LCUser(optString, checkNotNull(optString2), type))
            }
            num++
        }
        this.chatActions.addUsers(usersMap)
        return true
    }
}
