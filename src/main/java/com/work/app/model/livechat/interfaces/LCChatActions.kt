/*
 * Contract through which socket handlers read and change the live chat: chat id, activation,
 * thread and typing state, a message pool reachable by local or server id, the users, and change
 * notification. Pool operations are suspend functions and must be called from coroutines, while
 * lookups and user methods are plain calls.
 */
package com.work.app.model.livechat.interfaces

import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.LCMessage
import com.work.app.model.livechat.LCMessageDate
import com.work.app.model.livechat.LCMessageState
import com.work.app.model.livechat.LCMessageType
import com.work.app.model.livechat.LCTyping
import com.work.app.model.livechat.LCUser
import com.work.app.model.livechat.LCUsingState

interface LCChatActions {

    fun newChatId(id:String)
    fun newChatActivation(activation:LCChat.Activation)
    fun newChatThread(thread:LCChat.Thread)
    fun newTyping(typing:LCTyping)

    suspend fun addOrReplaceMessageInPool(message:LCMessage)
    /**
     * Field-by-field form of the overload above, with separate local and server ids and dates.
     */
    suspend fun addOrReplaceMessageInPool(localId:String,
                                          serverId:String,
                                          threadId:String,
                                          localDate:LCMessageDate,
                                          serverDate:LCMessageDate,
                                          user:LCUser?,
                                          type:LCMessageType,
                                          state:LCMessageState,
                                          isWelcomeMessage:Boolean)
    suspend fun removeMessageInPool(message:LCMessage)
    suspend fun removeMessageInPool(localId:String)
    /**
     * The send-event handler reads the result as whether anything changed, and only on true does
     * it validate the pool and notify.
     */
    suspend fun markMessageAsDelivered(localId:String):Boolean
    suspend fun markMessageAsError(localId:String):Boolean
    suspend fun markMessagesAsSeen():Boolean
    suspend fun validateMessagesPool()
    fun getMessageByLocalId(localId:String):LCMessage?
    fun getMessageByServerId(serverId:String):LCMessage?

    fun addUser(user:LCUser)
    fun addUsers(users:Map<String,LCUser>)
    fun getUserById(id:String):LCUser?
    val customer:LCUser?

    val chat:LCChat
    val usingState:LCUsingState

    fun forceCloseChat()

    fun notifyMessages()
}
