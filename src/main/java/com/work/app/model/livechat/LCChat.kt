/*
 * Immutable snapshot of a chat, holding its id, unsent typed text, activation phase, thread and
 * connection state.
 */
package com.work.app.model.livechat

import java.io.Serializable

data class LCChat(
    val id: String,
    val typedMessage: String,
    val activation: Activation,
    val thread: Thread,
    val state: State
): Serializable {

    enum class Activation {
        INITIAL,
        ACTIVATED,
        ACTIVATING,
        DEACTIVATING,
        DEACTIVATED
    }

    data class Thread(val id: String, val active: Boolean): Serializable

    companion object {
        /**
         * Starting value with id and thread id "0", empty text, an inactive thread and both enums
         * at INITIAL.
         */
        val defaultChat = LCChat("0", "", Activation.INITIAL, Thread("0", false), State.INITIAL)
    }

    enum class State {
        INITIAL, // первоначальное состояние
        OFFLINE,
        ONLINE,
        CONNECTING,
        RECONNECTING
    }
}
