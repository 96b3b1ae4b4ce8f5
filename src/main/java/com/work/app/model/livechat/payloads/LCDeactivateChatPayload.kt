/*
 * Produces the socket request that deactivates a chat by its id.
 */
package com.work.app.model.livechat.payloads

import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.interfaces.LCChatActions

internal class LCDeactivateChatPayload(
  private val chatId: String,
  private val chatActions: LCChatActions
) : LCSocketPayload() {

  override fun formMessage(): String {
    // This runs on every call, so forming the message twice reports DEACTIVATING twice.
    chatActions.newChatActivation(LCChat.Activation.DEACTIVATING)
    return """{"action":"deactivate_chat","payload":{"id":"$chatId"}}"""
  }
}
