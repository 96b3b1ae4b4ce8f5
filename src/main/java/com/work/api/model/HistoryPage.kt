package com.work.api.model

import kotlinx.serialization.Serializable

/**
 * A page of the history; isEnd when no page follows.
 */
@Serializable
data class HistoryPage(
    val isEnd: Boolean,
    val items: List<HistoryItem>,
) : java.io.Serializable
