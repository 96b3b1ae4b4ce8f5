package com.sellanor.chatsdk.src.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a message from the chat page's script says. */
@Serializable
enum class MessageType {
    @SerialName("uiReady")
    INIT,

    @SerialName("hideChatWindow")
    HIDE,

    @SerialName("newMessage")
    CHAT_MESSAGE,
}
