/*
 * Models a chat button with its label, payload value, action and type, where each action and type
 * maps to a wire string. The getBy lookups return null for a null or unknown string.
 */
package com.work.app.model.livechat

import java.io.Serializable

data class LCButton(
    val text: String,
    val value: String,
    val action: Action,
    val type: Type
): Serializable {

    enum class Action(val stringValue: String) {
        SEND_MESSAGE("send_message"),
        CALL("action_call"),
        OPEN_URL("open_url");

        companion object {
            fun getBy(stringValue: String?): Action? {
                // The match is exact and case-sensitive, e.g. "send_message" gives SEND_MESSAGE,
                // while "Send_Message" gives null.
                return values().firstOrNull { it.stringValue == stringValue }
            }
        }
    }

    enum class Type(val stringValue: String) {
        MESSAGE("message"),
        URL("url"),
        PHONE("phone");

        companion object {
            fun getBy(stringValue: String?): Type? {
                return values().firstOrNull { it.stringValue == stringValue }
            }
        }
    }
}
