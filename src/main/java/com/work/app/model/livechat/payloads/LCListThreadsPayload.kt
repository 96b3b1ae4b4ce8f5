/*
 * Builds the list_threads request for a chat, with the limit written as an unquoted JSON number.
 */
package com.work.app.model.livechat.payloads

internal class LCListThreadsPayload(
  private val chatId: String,
  private val threadsLimit: Int
) : LCSocketPayload() {

  override fun formMessage(): String {
    return """{"action":"list_threads","payload":{"chat_id":"$chatId","limit":$threadsLimit}}"""
  }
}
