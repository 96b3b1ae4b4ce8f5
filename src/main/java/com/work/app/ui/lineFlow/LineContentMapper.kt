/*
 * Contract that turns a time filter into filter UI state, and a sports resource with championships
 * and selected sport ids into content UI state.
 */
package com.work.app.ui.lineFlow

import com.work.api.model.Sport
import com.work.app.model.Resource2
import com.work.app.model.TimeFilter
import com.work.app.ui.lineFlow.model.ContentUiState
import com.work.app.ui.lineFlow.model.FiltersUiState
import com.work.app.ui.lineFlow.model.LineChampionships

interface LineContentMapper {
    fun mapFilters(filter: TimeFilter): FiltersUiState

    fun mapContent(
        contentResponse: Resource2<List<Sport>>,
        championships: List<LineChampionships>,
        selectedSportIds: List<Int>,
    ): ContentUiState
}
