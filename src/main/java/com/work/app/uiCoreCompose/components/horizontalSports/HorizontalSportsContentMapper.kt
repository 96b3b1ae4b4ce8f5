package com.work.app.uiCoreCompose.components.horizontalSports

import com.work.api.model.Sport
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * Builds the row's items from all sports, with the selected one marked.
 */
interface HorizontalSportsContentMapper {
    fun mapToItems(
        selected: Sport,
        all: List<Sport>
    ): ArrayList<FlexibleComposeItem>
}
