/*
 * Flushes queued messages: any with a blank thread id is re-pooled under the current chat thread,
 * then each with a text or file payload is sent.
 */
package com.work.app.repository.impl

import com.work.app.model.livechat.LCMessage

internal suspend fun LivechatRepositoryImpl.sendWaitingMessages(messages: List<LCMessage>) {
    try {
        for (m in messages) {
            if (m.threadId.isBlank()) {
                val new = m.copy(threadId = chat.thread.id)
                addOrReplaceMessageInPool(new)
            }
        }
        for (m in messages) {
            val payload = m.asPayload(this) ?: continue
            socket.send(payload.formMessage())
        }
    } catch (_: Throwable) {
        // ignore
    }
}
