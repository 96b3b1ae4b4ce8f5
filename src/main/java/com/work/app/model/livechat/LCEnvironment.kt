package com.work.app.model.livechat

/**
 * One snapshot of the live chat as the chat screen draws it: the chat and its state, the messages
 * and attachments as last published, and whether the agent is typing.
 */
data class LCEnvironment(
    val chat: LCChat,
    val messages: List<LCMessage>,
    val attachments: List<LCAttachment>,
    val typing: LCTyping,
)
