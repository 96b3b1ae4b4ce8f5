package com.work.app.model.livechat.handlers

import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.LCMessage
import com.work.app.model.livechat.LCMessageDate
import com.work.app.model.livechat.LCMessageState
import com.work.app.model.livechat.LCMessageType
import com.work.app.model.livechat.LCPayloadsThread
import com.work.app.model.livechat.LCUser
import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.sockets.Socket
import java.text.DateFormat
import org.json.JSONArray
import org.json.JSONObject

internal class LCListThreadsHandler(
    socket: Socket,
    private val chatActions: LCChatActions,
    private val onlyDateFormat: DateFormat,
    private val serverDateFormat: DateFormat
) : LCSocketMessageHandler(socket) {

    override val actionKey = "list_threads"

    override suspend fun handleSocketMessage(
        payloadObject: JSONObject?,
        payloadArray: JSONArray?,
        requestId: String,
        success: Boolean
    ): Boolean {
        // A missing threads array leaves the pool unchanged but still validates and notifies
        // below.
        val threads = payloadObject?.optJSONArray("threads") ?: JSONArray()
        val threadsEventsCollection = mutableListOf<LCPayloadsThread>()
        var chatThread: LCChat.Thread? = null
        for (i in 0 until threads.length()) {
            val thread = threads.optJSONObject(i) ?: continue
            val events = arrayListOf<LCPayloadsThread.Event>()
            val threadId = thread.optString("id")
            val active = thread.optBoolean("active")
            val queueObject = thread.optJSONObject("queue")
            var needScroll = false
            //region get the queue of the thread
            var queue: LCMessageType.Queue? = null
            if (queueObject != null) {
                //if exists get the position and wait time
                val position = queueObject.optInt("position")
                val waitTime = queueObject.optInt("wait_time")
                queue =
                    LCMessageType.Queue(chatActions.chat.id, threadId, position, waitTime)
            }
            // The queue banner is shown only for active threads whose queue passes needShow.
            if (active && queue != null && queue.needShow()) {
                //add the queue message which is the Top view with the queue information
                val message = LCMessage.createQueueMessage(queue, onlyDateFormat)
                chatActions.addOrReplaceMessageInPool(message)
            }
            //endregion

            //region get all the events of threads
            //The thread is added to the list if it contains a customer event, or if it is active and contains at least one event
            val eventsArray = thread.optJSONArray("events") ?: JSONArray()
            //iterate over all the events of the thread
            for (j in 0 until eventsArray.length()) {
                val event = eventsArray.optJSONObject(j)
                // Entries that are not objects, or whose type is not recognised, are skipped.
                val eventKnownType = LCMessageType.createFromString(event)
                //if the event type is KnownType the event is added to the event list
                if (event != null && eventKnownType != null) {

                    //region extract all the information about the event
                    val messageId = event.optString("id")
                    val internalMessage = chatActions.getMessageByServerId(messageId)
                    // Reusing the local id of an already known message makes the later add replace
                    // it rather than duplicate it.
                    val localId = internalMessage?.localId ?: messageId
                    val createdAt = event.optString("created_at")
                    val authorId = event.optString("author_id")
                    val author = chatActions.getUserById(authorId)
                    // Any customer event counts, even in an inactive thread.
                    if (!needScroll && author?.type == LCUser.Type.CUSTOMER) {
                        //check if there is at least one customer message (no system message) in the thread
                        needScroll = true
                    }
                    val properties =
                        event.optJSONObject("properties")
                    val rawWelcome =
                        properties?.optJSONObject("lc2")
                            ?.optBoolean("welcome_message") ?: false
                    // The welcome flag is honoured only for agent authors.
                    val isWelcomeMessage = author?.type == LCUser.Type.AGENT && rawWelcome
                    //endregion

                    events.add(
                        LCPayloadsThread.Event(
                            localId = localId,
                            serverId = messageId,
                            createdAt = createdAt,
                            type = eventKnownType,
                            user = author,
                            isWelcomeMessage = isWelcomeMessage
                        )
                    )
                }
            }
            // Inactive threads are kept only if they have a customer event; active ones need at
            // least one known event.
            if (needScroll || (active && events.isNotEmpty())) {
                threadsEventsCollection.add(LCPayloadsThread(threadId, active, events))
            }
            //endregion

            if (active) chatThread = LCChat.Thread(
                threadId,
                true
            )

        }

        //region added the events to the chat
        threadsEventsCollection.forEach { thread ->
            thread.events.forEach {
                //region Create the date of event
                val eventServerDate = LCMessageDate.createFromUTCString(
                    it.createdAt,
                    serverDateFormat,
                    onlyDateFormat
                )
                // A message already in the pool keeps its local date, so a relisting does not move
                // it.
                val localDate = chatActions.getMessageByLocalId(it.localId)?.localDate ?: eventServerDate
                //endregion

                chatActions.addOrReplaceMessageInPool(
                    it.localId,
                    it.serverId,
                    thread.id,//to identify the message thread
                    localDate,
                    eventServerDate,
                    it.user,
                    it.type,
                    LCMessageState.DELIVERED_READ,
                    it.isWelcomeMessage
                )
            }
        }
        //endregion

        if (chatThread == null) {
            // With no active thread, fall back to the first kept thread and its own active flag.
            // Among several active threads, the last one listed wins.
            val fistThread = threadsEventsCollection.firstOrNull()
            chatThread =
                if (fistThread != null) LCChat.Thread(fistThread.id, fistThread.active) else null
        }
        // If no thread was kept, the current chat thread is left as it is.
        chatThread?.let {
            chatActions.newChatThread(it)
        }
        // Validation runs once, after every event is in the pool and before listeners are
        // notified.
        chatActions.validateMessagesPool()
        chatActions.notifyMessages()
        return true
    }

}
