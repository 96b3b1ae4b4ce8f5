/*
 * Serializable chat message; every field defaults to null, so decoding accepts missing keys.
 */
package com.sellanor.chatsdk.src.domain.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ChatMessage(
    val text: String? = null,
    val id: String? = null,
    val timestamp: String? = null,
    val author: Author? = null
) {
    /**
     * Prints one field per line, with null shown for absent ones.
     */
    override fun toString(): String {
        return "ChatMessage(\ntext=$text,\nid=$id,\ntimestamp=$timestamp,\nauthor=$author\n)"
    }
}
