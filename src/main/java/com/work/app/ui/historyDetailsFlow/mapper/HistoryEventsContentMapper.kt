/*
 * Contract for turning one HistoryItem into untyped rows for display.
 */
package com.work.app.ui.historyDetailsFlow.mapper

import com.work.api.model.HistoryItem

interface HistoryEventsContentMapper {
    fun buildEventItems(item: HistoryItem): ArrayList<Any>
}
