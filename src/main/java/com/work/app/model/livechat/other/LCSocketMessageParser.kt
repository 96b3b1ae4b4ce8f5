/*
 * Turns raw socket text into an LCSocketMessage. It returns null when the text is null, is not
 * valid JSON or has no action key.
 */
package com.work.app.model.livechat.other

import com.work.app.model.livechat.LCSocketMessage
import org.json.JSONObject

class LCSocketMessageParser {

    fun parseMessage(message:String?): LCSocketMessage? {

        message ?: return null

        var socketMessage:LCSocketMessage? = null
        try {
            val json = JSONObject(message)

            if (json.has("action")) {
                val action = json.getString("action")
                val type = json.optString("type")
                val requestId = json.optString("request_id")
                // The payload is read both ways, and whichever shape it lacks stays null. A
                // missing type or request id becomes an empty string, and a missing success
                // becomes false.
                val payloadObject = json.optJSONObject("payload")
                val payloadArray = json.optJSONArray("payload")
                val success = json.optBoolean("success")
                socketMessage = LCSocketMessage(action,type,requestId,success,payloadObject,payloadArray)
            }
        } catch (_:Throwable) {}

        return socketMessage
    }

}
