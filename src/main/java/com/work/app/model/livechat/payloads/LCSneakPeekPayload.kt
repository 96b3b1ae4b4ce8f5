/*
 * Serializes a send_sneak_peek message with Gson once, at construction, and returns that cached
 * string from every formMessage call. The nested data classes only fix the JSON shape through
 * their SerializedName keys.
 */
package com.work.app.model.livechat.payloads

import com.google.gson.annotations.SerializedName
import com.work.app.model.lenientGson

internal class LCSneakPeekPayload(
  chatId: String,
  message: String
) : LCSocketPayload() {

  /**
   * Gson escapes the typed text, so quotes or line breaks in it still give valid JSON.
   */
  private val socketMessage = lenientGson.toJson(
    SneakPeekMessage(
      action = "send_sneak_peek",
      payload = SneakPeekMessage.Payload(
        chatId = chatId,
        sneakPeekText = message
      )
    )
  )

  override fun formMessage(): String {
    return socketMessage
  }

  companion object

  private data class SneakPeekMessage(
    @SerializedName("action") val action: String,
    @SerializedName("payload") val payload: Payload
  ) {
    data class Payload(
      @SerializedName("chat_id") val chatId: String,
      @SerializedName("sneak_peek_text") val sneakPeekText: String
    )
  }
}
