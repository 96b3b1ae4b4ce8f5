/*
 * Tracks the user's messages through a count state and an unread count stream. It refreshes them,
 * marks one or all messages as read, and loads pages by offset from a page cache that can be
 * cleared.
 */
package com.work.app.repository

import com.work.api.model.Message
import com.work.api.model.MessagesPage
import com.work.app.model.MessagesCountState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MessagesRepository {
    /**
     * Unauthorized while logged out; unreadCountFlow is a plain Flow of Int.
     */
    val messagesCountState: StateFlow<MessagesCountState>
    val unreadCountFlow: Flow<Int>

    suspend fun refreshMessages()
    suspend fun markAllAsRead()
    suspend fun markAsRead(message: Message)
    fun clearMessagesPageCache()
    suspend fun getMessagesPage(offset: Int): MessagesPage
}
