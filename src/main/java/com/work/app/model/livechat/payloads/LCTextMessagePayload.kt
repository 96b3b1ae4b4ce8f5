/*
 * Builds a send_event text message by serializing nested data classes with Gson in the
 * constructor, and returns that cached string afterwards. The chat id is read from chatActions
 * when the payload is built, so later changes to the chat do not alter this message.
 */
package com.work.app.model.livechat.payloads

import com.google.gson.annotations.SerializedName
import com.work.app.model.lenientGson
import com.work.app.model.livechat.interfaces.LCChatActions

internal class LCTextMessagePayload(
  localId: String,
  message: String,
  chatActions: LCChatActions
) : LCSocketPayload() {

  /**
   * For example, the text He said "hi" is written as "text":"He said \"hi\"", because Gson escapes
   * it.
   */
  private val socketMessage = lenientGson.toJson(
    LCTextSocketMessage(
      action = "send_event",
      localId = localId,
      payload = LCTextSocketMessage.Payload(
        chatId = chatActions.chat.id,
        event = LCTextSocketMessage.Event(
          type = "message",
          text = message
        )
      )
    )
  )

  override fun formMessage(): String {
    return socketMessage
  }

  companion object

  private data class LCTextSocketMessage(
    @SerializedName("action") val action: String,
    @SerializedName("request_id") val localId: String,
    @SerializedName("payload") val payload: Payload
  ) {
    data class Payload(
      @SerializedName("chat_id") val chatId: String,
      @SerializedName("event") val event: Event
    )

    /**
     * The type is always "message" here, which marks this event as plain text.
     */
    data class Event(
      @SerializedName("type") val type: String,
      @SerializedName("text") val text: String
    )
  }
}
