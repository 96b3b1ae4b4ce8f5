/*
 * Builds the fixed start_chat message with an empty payload.
 */
package com.work.app.model.livechat.payloads

internal class LCStartChatPayload : LCSocketPayload() {

  override fun formMessage(): String {
    return """{"action":"start_chat","payload":{}}"""
  }
}
