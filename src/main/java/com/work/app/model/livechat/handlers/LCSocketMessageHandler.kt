/*
 * Base for socket handlers, each bound to one action name. A parsed message reaches a subclass
 * only when its action equals actionKey, ignoring case, and its type is response or push.
 * Otherwise the outer call returns false without touching the subclass, so false means the message
 * was not for this handler.
 */
package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.LCSocketMessage
import com.work.sockets.Socket
import org.json.JSONArray
import org.json.JSONObject

abstract class LCSocketMessageHandler(val socket:Socket) {

    abstract val actionKey:String

    private fun allowedType(socketMessage:LCSocketMessage):Boolean {
     return socketMessage.type.equals("response", ignoreCase = true) || socketMessage.type.equals("push", ignoreCase = true)
    }

    suspend fun handleSocketMessage(socketMessage:LCSocketMessage):Boolean {
        return if (socketMessage.action.equals(actionKey, ignoreCase = true) && allowedType(socketMessage)) {
            handleSocketMessage(socketMessage.payloadObject,
                socketMessage.payloadArray,
                socketMessage.requestId,
                socketMessage.success)
        } else {
            false
        }
    }

    abstract suspend fun handleSocketMessage(payloadObject:JSONObject?,
                                             payloadArray:JSONArray?,
                                             requestId:String,
                                             success:Boolean):Boolean

}
