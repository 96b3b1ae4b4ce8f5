/*
 * A message record usable with both kotlinx.serialization and Java serialization.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val id: String,
    val date: Long,
    val text: String,
    val type: MessageType,
    val header: String,
) : java.io.Serializable
