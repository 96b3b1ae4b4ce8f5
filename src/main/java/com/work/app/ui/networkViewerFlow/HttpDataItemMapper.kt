/*
 * Declares how one captured HTTP exchange, with its selection flags and an optional error paired
 * with a Long, becomes one list row item.
 */
package com.work.app.ui.networkViewerFlow

import com.work.app.ui.networkViewerFlow.item.HttpDataItem
import com.work.networkext.model.HttpData
import kotlin.Pair

interface HttpDataItemMapper {
    fun createItem(
        requestName: String,
        httpData: HttpData,
        selected: Boolean,
        throwable: Pair<Throwable, Long>?,
        selectionMode: Boolean
    ): HttpDataItem
}
