/*
 * Produces the resume_chat request, with the chat id nested inside a chat object.
 */
package com.work.app.model.livechat.payloads

import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.interfaces.LCChatActions

internal class LCResumeChatPayload(
  private val chatId: String,
  private val chatActions: LCChatActions
) : LCSocketPayload() {

  override fun formMessage(): String {
    // This runs before the text is returned on every call, so each formed message reports
    // ACTIVATING first.
    chatActions.newChatActivation(LCChat.Activation.ACTIVATING)
    return """{"action":"resume_chat","payload":{"chat":{"id":"$chatId"}}}"""
  }
}
