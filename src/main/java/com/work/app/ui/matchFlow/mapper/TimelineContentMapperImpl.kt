/*
 * Holds the timeline's loading placeholder, a list containing only the TimelineLoadItem object.
 */
package com.work.app.ui.matchFlow.mapper

import com.work.app.handler.ErrorMessageHandler
import com.work.app.ui.matchFlow.item.TimelineLoadItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

class TimelineContentMapperImpl(
    val errorMessageHandler: ErrorMessageHandler
) {
    val items: List<FlexibleComposeItem> = listOf(TimelineLoadItem)
}
