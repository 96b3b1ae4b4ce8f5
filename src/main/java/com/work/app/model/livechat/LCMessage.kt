package com.work.app.model.livechat

import java.io.Serializable
import java.text.DateFormat

/**
 * One entry of the chat's message pool, keyed by [localId].
 */
data class LCMessage(
    val localId: String,
    val serverId: String,
    val threadId: String,
    val localDate: LCMessageDate,
    val serverDate: LCMessageDate,
    val user: LCUser?,
    val isItFirstInGroup: Boolean,
    val isItLastInGroup: Boolean,
    val needShowAvatar: Boolean,
    val type: LCMessageType,
    val state: LCMessageState,
    val isWelcomeMessage: Boolean,
) : Serializable {

    /** The sender's type; a message without a user (a queue banner) counts as the agent's. */
    fun userType(): LCUser.Type = user?.type ?: LCUser.Type.AGENT

    companion object {
        /**
         * The queue banner of a thread: one per thread, so a later position replaces it and
         * removing it needs only the queue.
         */
        fun createQueueMessage(queue: LCMessageType.Queue, onlyDateFormat: DateFormat): LCMessage {
            val date = LCMessageDate.createFromNow(onlyDateFormat)
            val id = "queue_${queue.threadId}"
            return LCMessage(
                localId = id,
                serverId = id,
                threadId = queue.threadId,
                localDate = date,
                serverDate = date,
                user = null,
                isItFirstInGroup = false,
                isItLastInGroup = false,
                needShowAvatar = false,
                type = queue,
                state = LCMessageState.DELIVERED_READ,
                isWelcomeMessage = false,
            )
        }
    }
}
