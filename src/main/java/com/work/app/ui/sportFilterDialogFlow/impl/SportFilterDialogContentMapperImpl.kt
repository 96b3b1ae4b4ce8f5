/*
 * Turns a list of sports and an optional selected sport into dialog items, flagging which item is
 * selected and which is last.
 */
package com.work.app.ui.sportFilterDialogFlow.impl

import com.work.api.model.Sport
import com.work.app.ui.sportFilterDialogFlow.item.SportItem
import com.work.app.ui.sportFilterDialogFlow.model.ContentUiState

internal class SportFilterDialogContentMapperImpl {

    fun mapToContentUiState(
        sport: Sport?,
        availableSports: List<Sport>,
    ): ContentUiState {
        // With sports of ids 1, 3, 2 and selected id 3, only index 1 is selected and only index 2
        // is last; a null sport selects nothing, and an empty list yields no items.
        return ContentUiState(
            items = availableSports.mapIndexedTo(ArrayList()) { index, item ->
                SportItem(
                    sport = item,
                    isLast = index == availableSports.lastIndex,
                    isSelected = sport != null && item.id == sport.id,
                )
            }
        )
    }
}
