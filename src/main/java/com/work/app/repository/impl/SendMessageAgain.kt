/*
 * Retries a failed message: its pool entry gets fresh dates and a new state, observers are
 * notified, and when sending is possible the message goes out again as a text or file payload.
 */
package com.work.app.repository.impl

import com.work.app.model.livechat.LCMessage
import com.work.app.model.livechat.LCMessageDate
import com.work.app.model.livechat.LCMessageState
import com.work.app.model.livechat.LCMessageType
import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.app.model.livechat.payloads.LCFileMessagePayload
import com.work.app.model.livechat.payloads.LCSocketPayload
import com.work.app.model.livechat.payloads.LCTextMessagePayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.sendMessageAgain(repository: LivechatRepositoryImpl, message: LCMessage) {
    try {
        // Only messages in ERROR state are retried; any other state returns unchanged.
        if (message.state != LCMessageState.ERROR) return
        val isConnected = repository.canSendMessage()
        val now = LCMessageDate.createFromNow(repository.dateFormat)

        // The localId and serverId are kept so the entry stands for the same message; offline, the
        // thread id is blank, which sendWaitingMessages later fills with the chat's thread.
        repository.addOrReplaceMessageInPool(
            localId = message.localId,
            serverId = message.serverId,
            threadId = if (isConnected) repository.chat.thread.id else "",
            serverDate = now,
            localDate = now,
            user = message.user,
            type = message.type,
            state = if (isConnected) LCMessageState.DELIVERING else LCMessageState.WAITING_FOR_DELIVERING,
            isWelcomeMessage = message.isWelcomeMessage,
        )
        repository.validateMessagesPool()
        repository.notifyMessages()

        // Offline, the message stays in the pool as waiting and nothing is sent.
        if (!isConnected) return

        delay(150)

        // Types other than text and document have no payload, so they are only re-marked, never
        // sent.
        val payload = message.asPayload(repository) ?: return

        repository.socket.send(payload.formMessage())
    } catch (_: Throwable) {
        // ignore
    }
}

/** The socket message that sends this message again: its text or its file; other types have none. */
internal fun LCMessage.asPayload(chatActions: LCChatActions): LCSocketPayload? = when (val type = type) {
    is LCMessageType.Message -> LCTextMessagePayload(localId, type.text, chatActions)
    is LCMessageType.Document -> LCFileMessagePayload(chatActions, localId, type.url)
    else -> null
}
