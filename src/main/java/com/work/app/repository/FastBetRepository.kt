/*
 * Drives fast betting through an enable switch, a reset and a clear, the submission of a stake
 * with its ordinar analytics bundle, and navigation commands. It exposes FastBetState as a Flow
 * and one-off Event values as a SharedFlow for the UI.
 */
package com.work.app.repository

import com.work.app.model.Event
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.StakeModel
import com.work.app.model.navCmd.NavCmd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import com.work.app.ui.popupWindowFlow.fastBet.FastBetState

interface FastBetRepository {
    fun setFastBetEnabled(value: Boolean)
    fun resetFastBet()

    fun clearFastBet()
    fun submitFastBet(stake: StakeModel, bundle: OrdinarAnalyticsBundle)
    fun handleNavCmd(navCmd: NavCmd)

    fun getStateFlow(): Flow<FastBetState>
    val eventsFlow: SharedFlow<Event>
}
