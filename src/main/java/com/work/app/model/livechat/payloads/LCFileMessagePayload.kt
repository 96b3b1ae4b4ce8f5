/*
 * Builds a send_event file message, using the local id as its request_id.
 */
package com.work.app.model.livechat.payloads

import com.work.app.model.livechat.interfaces.LCChatActions

internal class LCFileMessagePayload(
  private val chatActions: LCChatActions,
  private val localId: String,
  private val url: String?
) : LCSocketPayload() {

  override fun formMessage(): String {
    // The chat id is read from chatActions.chat each time this runs, not when the payload is
    // built.
    return """{"request_id":"${localId}","action":"send_event","payload":{"chat_id":"${chatActions.chat.id}","event":{"type":"file","url":"${url}"}}}"""
  }
}
