/*
 * Builds the get_chat request that asks for one chat by its id.
 */
package com.work.app.model.livechat.payloads

internal class LCGetChatPayload(
  private val chatId: String
) : LCSocketPayload() {

  override fun formMessage(): String {
    return """{"action":"get_chat","payload":{"chat_id":"$chatId"}}"""
  }
}
