/*
 * Builds the socket login message, inserting the token as a quoted string and the group id as a
 * bare number.
 */
package com.work.app.model.livechat.payloads

internal class LCAuthorizeClientPayload(
  private val groupId: Int,
  private val livechatBearerToken: String
) : LCSocketPayload() {

  override fun formMessage(): String {
    return """{"action":"login","payload":{"token":"$livechatBearerToken","group_id":$groupId}}"""
  }
}
