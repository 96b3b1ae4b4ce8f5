package com.work.app.repository.impl

import com.work.api.model.Message
import com.work.api.model.MessageType
import com.work.api.model.MessagesPage
import com.work.app.model.MessagesCountState
import com.work.app.model.getNotReadCount
import com.work.app.network.ApiScope
import com.work.app.repository.MessagesRepository
import com.work.app.repository.UserRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The signed-in user's inbox: the unread counter (fetched on login and on refresh) and the
 * messages, which the API returns in one list; this repository keeps that list and hands it out in
 * pages by offset until the cache is cleared.
 */
class MessagesRepositoryImpl(
    private val apiScope: ApiScope,
    private val userRepository: UserRepository,
) : MessagesRepository, CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    private val countState = MutableStateFlow<MessagesCountState>(MessagesCountState.Unauthorized)
    override val messagesCountState: StateFlow<MessagesCountState> = countState
    override val unreadCountFlow: Flow<Int> = countState.map { it.getNotReadCount() }.distinctUntilChanged()

    private var messagesCache: List<Message>? = null

    init {
        launch {
            userRepository.authorizedFlow.collect { authorized ->
                if (authorized) {
                    countState.value = MessagesCountState.Authorized.Loading
                    runCatching { refreshMessages() }
                } else {
                    clearMessagesPageCache()
                    countState.value = MessagesCountState.Unauthorized
                }
            }
        }
    }

    /** Refreshes the counter in the background (the bottom menu asks for it each time it opens). */
    fun load() {
        launch { runCatching { refreshMessages() } }
    }

    /** While logged out nothing is requested; a failed request keeps the count shown before. */
    override suspend fun refreshMessages() {
        if (!userRepository.isAuthorized()) return
        val before = countState.value
        if (before is MessagesCountState.Authorized.Ok) {
            countState.value = MessagesCountState.Authorized.Refreshing(before.messagesCount)
        }
        try {
            countState.value = MessagesCountState.Authorized.Ok(apiScope.baseProvider.getApi().userApi.getMessagesCount())
        } catch (t: Throwable) {
            countState.value = before
            throw t
        }
    }

    override suspend fun markAllAsRead() {
        apiScope.baseProvider.getApi().userApi.readAllMessages()
        messagesCache = messagesCache?.map { it.copy(type = MessageType.READ) }
        refreshMessages()
    }

    override suspend fun markAsRead(message: Message) {
        apiScope.baseProvider.getApi().userApi.readMessage(message)
        messagesCache = messagesCache?.map { if (it.id == message.id) it.copy(type = MessageType.READ) else it }
        refreshMessages()
    }

    override fun clearMessagesPageCache() {
        messagesCache = null
    }

    override suspend fun getMessagesPage(offset: Int): MessagesPage {
        val messages = messagesCache ?: apiScope.baseProvider.getApi().userApi.getMessages().items.also { messagesCache = it }
        return MessagesPage(
            isEnd = offset + PAGE_SIZE >= messages.size,
            items = messages.drop(offset).take(PAGE_SIZE),
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
