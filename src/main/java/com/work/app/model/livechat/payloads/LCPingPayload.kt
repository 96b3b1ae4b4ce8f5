/*
 * Builds the fixed ping message: an action with an empty payload.
 */
package com.work.app.model.livechat.payloads

internal class LCPingPayload : LCSocketPayload() {

  override fun formMessage(): String {
    return """{"action":"ping","payload":{}}"""
  }
}
