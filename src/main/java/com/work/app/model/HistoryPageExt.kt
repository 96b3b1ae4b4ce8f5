/*
 * Helpers for paged history: removing items whose ids appear in other pages, and checking
 * emptiness and end.
 */
package com.work.app.model

import com.work.api.model.HistoryPage

fun HistoryPage.exclude(other: List<HistoryPage>): HistoryPage {
    return if (other.isEmpty()) {
        this
    } else {
        // E.g. other ids 1 and 2 remove item 2 from items 2 and 3.
        val ids = other.flatMap { it.items }.map { it.id }
        val itemsNew = items.filter { !ids.contains(it.id) }
        copy(items = itemsNew)
    }
}

val List<HistoryPage>.empty: Boolean get() = firstOrNull()?.items.isNullOrEmpty()

/**
 * An empty list counts as ended.
 */
val List<HistoryPage>.hasEnd: Boolean get() = lastOrNull()?.isEnd ?: true
