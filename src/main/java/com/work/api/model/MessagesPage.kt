/*
 * One page of messages, with isEnd as a paging flag.
 */
package com.work.api.model

import java.io.Serializable

data class MessagesPage(
    val isEnd: Boolean,
    val items: List<Message>
) : Serializable
