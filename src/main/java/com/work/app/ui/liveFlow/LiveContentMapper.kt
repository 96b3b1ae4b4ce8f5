/*
 * Turns the live matches resource and sport ids into top bar and content UI state. The top bar
 * builder also takes the current selection, and pickSport chooses one sport from a list.
 */
package com.work.app.ui.liveFlow

import com.work.api.model.Sport
import com.work.app.model.Resource2
import com.work.app.ui.liveFlow.model.ContentUiState
import com.work.app.ui.liveFlow.model.TopBarUiState

interface LiveContentMapper {
    fun buildTopBar(
        matchesResource: Resource2<List<Sport>>,
        selectedSport: Sport?,
        sportIds: List<Int>,
    ): TopBarUiState

    fun buildContent(
        matchesResource: Resource2<List<Sport>>,
        sportIds: List<Int>,
    ): ContentUiState

    fun pickSport(sports: List<Sport>): Sport
}
