/*
 * Resets the live chat repository to an empty, disconnected state, then notifies attachment,
 * environment and message observers so they see the reset; any failure is swallowed.
 */
package com.work.app.repository.impl

import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.LCTyping
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

        internal suspend fun LivechatRepositoryImpl.clearAll() {
        try {
            mutableAttentionFlow.update { false }

            connectPending = true

            socket.disconnect()
            cancelJob()

            chat = LCChat.defaultChat
            typing = LCTyping.notTyping

            // Each pool and its snapshot are cleared together under poolMutex, so no reader sees
            // one emptied without the other.
            poolMutex.withLock {
                attachments.clear()
                attachmentsSnapshot = emptyList()
                messages.clear()
                messagesSnapshot = emptyList()
            }

            notifyAttachments()
            notifyEnvironmentChanged()
            notifyMessages()
        } catch (_: Throwable) {
            // ignore
        }
    }
