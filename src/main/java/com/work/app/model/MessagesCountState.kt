package com.work.app.model

import com.work.api.model.Message
import com.work.api.model.MessageType
import com.work.api.model.MessagesCount
import com.work.api.model.MessagesPage

/**
 * The inbox counter as the menu, balance and notifications screens show it: nothing while logged
 * out, Loading until the first count arrives, Refreshing while a newer count is fetched.
 */
sealed interface MessagesCountState {

    data object Unauthorized : MessagesCountState

    sealed interface Authorized : MessagesCountState {
        data object Loading : Authorized
        data class Ok(val messagesCount: MessagesCount) : Authorized
        data class Refreshing(val messagesCount: MessagesCount) : Authorized
    }
}

/** Zero while logged out or before the first count arrives. */
fun MessagesCountState.getNotReadCount(): Int = when (this) {
    is MessagesCountState.Authorized.Ok -> messagesCount.notRead
    is MessagesCountState.Authorized.Refreshing -> messagesCount.notRead
    MessagesCountState.Authorized.Loading, MessagesCountState.Unauthorized -> 0
}

val Message.isRead: Boolean get() = type == MessageType.READ

val List<MessagesPage>.hasUnread: Boolean get() = any { page -> page.items.any { !it.isRead } }

/** As for HistoryPage: no first page or an empty one, and an empty list counts as ended. */
val List<MessagesPage>.empty: Boolean get() = firstOrNull()?.items.isNullOrEmpty()
val List<MessagesPage>.hasEnd: Boolean get() = lastOrNull()?.isEnd ?: true

/** Marks the message with this id read, or every message when id is null. */
fun List<MessagesPage>.markAsRead(id: String?): List<MessagesPage> = map { page ->
    page.copy(items = page.items.map { if (id == null || it.id == id) it.copy(type = MessageType.READ) else it })
}

/** Removes messages already held in other pages, as HistoryPage.exclude does. */
fun MessagesPage.exclude(other: List<MessagesPage>): MessagesPage {
    if (other.isEmpty()) return this
    val ids = other.flatMap { it.items }.map { it.id }.toSet()
    return copy(items = items.filter { it.id !in ids })
}
