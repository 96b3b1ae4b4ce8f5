/*
 * Serializable livechat key/value entry with an integer order alongside the pair.
 */
package com.work.app.model

import java.io.Serializable

data class LivechatEntry(
    val key: String,
    val order: Int,
    val value: String,
) : Serializable
