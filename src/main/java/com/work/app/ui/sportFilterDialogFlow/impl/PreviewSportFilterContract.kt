package com.work.app.ui.sportFilterDialogFlow.impl

import com.work.api.model.Sport
import kotlinx.coroutines.CoroutineScope
import com.work.app.ui.sportFilterDialogFlow.SportFilterDialogContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PreviewSportFilterContract(
    coroutineScope: CoroutineScope,
) : SportFilterDialogContract {

    /**
     * Items keep this list order rather than id order, so Volleyball is the one marked last.
     */
    val sports = listOf(
        Sport(1, "Soccer", null),
        Sport(3, "Tennis", null),
        Sport(2, "Ice hockey", null),
        Sport(5, "Basketball", null),
        Sport(10, "Volleyball", null),
    )

    private val selectedSport = MutableStateFlow<Sport?>(null)
    private val contentMapper = SportFilterDialogContentMapperImpl()
    /**
     * The initial value is mapped synchronously, so uiState already holds five unselected items
     * before anyone collects.
     */
    private val contentUiState = selectedSport.map { sport ->
        contentMapper.mapToContentUiState(sport, sports)
    }.stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = contentMapper.mapToContentUiState(selectedSport.value, sports),
    )

    override fun onSportClick(sport: Sport) {
        // Clicking the already selected sport again stores an equal value, which a StateFlow does
        // not re-emit.
        selectedSport.value = sport
    }

    private val showEvents = emptyFlow<Long>()
    override fun observeResetRequests() = showEvents
    private val dismissEvents = emptyFlow<Long>()
    override fun observeSelectedSportId() = dismissEvents

    override val uiState
        get() = contentUiState

    override fun dismiss() {
        selectedSport.value = null
    }
}
