/*
 * Turns a list of sports into the items of a horizontal strip. A CrutchPointItem comes first, then
 * one SportItem per sport in the given order, and the ConfigureSportItem comes last. An empty list
 * still yields those two fixed items, and each call returns a new list.
 */
package com.work.app.uiCoreCompose.components.horizontalSports.impl

import com.work.api.model.Sport
import com.work.app.ui.common.item.CrutchPointItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContentMapper
import com.work.app.uiCoreCompose.components.horizontalSports.item.ConfigureSportItem
import com.work.app.uiCoreCompose.components.horizontalSports.item.SportItem

class HorizontalSportsContentMapperImpl() :
    HorizontalSportsContentMapper {
    override fun mapToItems(
        selected: Sport,
        all: List<Sport>,
    ): ArrayList<FlexibleComposeItem> {
        val listItem = ArrayList<FlexibleComposeItem>()

        listItem.add(
            CrutchPointItem,
        )

        // A sport is selected when its id equals the selected sport's id. No item is marked when
        // none match, and every match is marked when ids repeat.
        for (i in all) {
            listItem.add(
                SportItem(
                    sport = i,
                    selected = i.id == selected.id,
                )
            )
        }

        listItem.add(
            ConfigureSportItem,
        )

        return listItem
    }
}
