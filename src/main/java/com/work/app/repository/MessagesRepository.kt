package com.work.app.repository

import com.work.api.model.Message
import com.work.app.model.MessagesCountState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MessagesRepository {
    /**
     * The count state may hold null; unreadCountFlow is a plain Flow of Int.
     */
    val messagesCountState: StateFlow<MessagesCountState?>
    val unreadCountFlow: Flow<Int>

    fun markMessagesRead()
    suspend fun loadMessages(): Any?
    suspend fun sendMessage(message: Message): Any?
    suspend fun deleteMessage(id: Int): Any?
}
