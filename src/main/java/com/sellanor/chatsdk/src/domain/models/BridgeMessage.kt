package com.sellanor.chatsdk.src.domain.models

import kotlinx.serialization.Serializable

/**
 * Serializable wrapper around a single MessageType. Equality and hashCode depend only on that
 * type, so two messages carrying the same type count as equal.
 */
@Serializable
internal class BridgeMessage(val messageType: MessageType) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BridgeMessage) return false

        return messageType == other.messageType
    }

    override fun hashCode(): Int {
        return messageType.hashCode()
    }

    override fun toString(): String {
        return "BridgeMessage(messageType=$messageType)"
    }
}
