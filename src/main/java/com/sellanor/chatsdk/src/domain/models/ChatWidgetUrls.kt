/*
 * Holds a chat URL serialized under the JSON key chat_url, null when absent.
 */
package com.sellanor.chatsdk.src.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatWidgetUrls(
    @SerialName("chat_url")
    val chatUrl: String? = null
)
