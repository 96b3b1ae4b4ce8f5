/*
 * Message counts per state; read and waiting stay private.
 */
package com.work.api.model

import java.io.Serializable

data class MessagesCount(
    private val read: Int,
    val notRead: Int,
    private val waiting: Int,
) : Serializable {
    /**
     * Summed once at construction; as a body property it's excluded from equals and toString.
     */
    private val all: Int = read + notRead + waiting
}
