/*
 * Models the kinds of content a live chat event can carry and builds them from a JSON payload.
 * createFromString reads the "type" field without regard to case and returns a Message, Document
 * or RichMessage. It returns null for a null object or any other type, and it never produces Queue
 * or ChatTransferredMessage. Document gets fallback dimensions when the payload lacks positive
 * ones, and RichMessage counts its buttons once at construction. All variants are Serializable, so
 * they can be carried inside LCPayloadsThread events.
 */
package com.work.app.model.livechat

import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

sealed class LCMessageType : Serializable {

    data class Message(val text: String) : LCMessageType() {
        override fun toString(): String {
            return "Message(text=$text)"
        }
    }

    data class Document(val url: String,
                   val name: String,
                   val width: Int, val height: Int,
                   val mimeType: String,
                   val fileType: LCFileType) : LCMessageType()

    data class RichMessage(val elements: List<Element>) : LCMessageType() {
        /**
         * Counted once in init over every element's buttons, so elements holding 2 and 3 buttons
         * give 5. It is not a constructor property, so data-class equality ignores it, while copy
         * runs init again and recounts.
         */
        val countButtons: Int
        init {
            var buttons = 0
            for (element in elements) {
                for (button in element.buttons) {
                    buttons += 1
                }
            }
            countButtons = buttons
        }

        override fun toString(): String {
            return "RichMessage(elements=$elements)"
        }
    }

    /** One block of a rich message: its title and the buttons under it. */
    data class Element(val title: String, val buttons: List<LCButton>) : Serializable

    data class Queue(val chatId: String,
                val threadId: String,
                val position: Int,
                val waitInSeconds: Int) : LCMessageType() {
        /**
         * True only when both values are positive, so position 3 with a wait of 0 gives false.
         */
        fun needShow(): Boolean {
            return this.position > 0 && this.waitInSeconds > 0
        }

        override fun toString(): String {
            return "Queue(chatId=$chatId, threadId=$threadId, " +
                    "position=$position, waitInSeconds=$waitInSeconds)"
        }
    }
    data class ChatTransferredMessage(val user: LCUser) : LCMessageType() {
        override fun toString(): String {
            return "ChatTransferredMessage(user=$user)"
        }
    }

    companion object {
        fun createFromString(json: JSONObject?): LCMessageType? {

            if (json == null) return null

            val type = json.optString("type")

            return if (type.equals("message", true)) {
                val message = json.optString("text") ?: ""

                Message(message)
            } else if (type.equals("file", true)) {
                val mimeType = json.optString("content_type") ?: ""
                val url = json.optString("url") ?: ""
                val name = json.optString("name") ?: ""
                val fileType = LCFileType.fromMimeType(mimeType)
                // optInt yields 0 for a missing or non-numeric width, and the check below treats
                // that as absent.
                val rawWidth = json.optInt("width")
                val width: Int? = if (rawWidth > 0) rawWidth else null
                // the height is only taken when a valid width is present
                var height: Int? = null
                if (width != null) {
                    val rawHeight = json.optInt("height")
                    if (rawHeight > 0) height = rawHeight
                }

                // Missing sizes fall back to 222 by 166: width 400 with no height gives 400 by
                // 166, while a payload without a width gives 222 by 166 even if it sends a height.
                Document(url, name, width ?: 222, height ?: 166, mimeType, fileType)
            }
            else if (type.equals("rich_message", true)) {
                val buttons = json.optJSONArray("elements") ?: JSONArray()

                val elements = mutableListOf<Element>()

                for (i in 0 until buttons.length()) {
                    val button: JSONObject? = buttons.optJSONObject(i)

                    // Entries of "elements" that are not JSON objects are skipped, and no element
                    // is added for them.
                    if (button != null) {
                        var bs = button.optJSONArray("buttons")

                        if (bs == null) {
                            bs = JSONArray()
                        }
                        val buttonsList: MutableList<LCButton> = mutableListOf()

                        for (i2 in 0 until bs.length()) {
                            val btn = bs.optJSONObject(i2)

                            // A button whose type or postback_id is not recognised is dropped, but
                            // its element is still kept, possibly with an empty button list.
                            val type = LCButton.Type.getBy(btn.optString("type")) ?: continue
                            val postAction = LCButton.Action.getBy(btn.optString("postback_id")) ?: continue

                            val button2 = LCButton(
                                btn.optString("text"),
                                btn.optString("value"),
                                postAction, type)
                            buttonsList.add(button2)
                        }
                        elements.add(Element(button.optString("title"), buttonsList))
                    }
                }
                RichMessage(elements)
            } else {
                null
            }
        }
    }
}
