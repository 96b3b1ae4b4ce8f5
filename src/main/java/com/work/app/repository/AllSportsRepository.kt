/*
 * Exposes the sports list as observable Resource2 state, which refreshSports asks to reload.
 */
package com.work.app.repository

import com.work.api.model.Sport
import com.work.app.model.Resource2
import kotlinx.coroutines.flow.StateFlow

interface AllSportsRepository {
    val sportsState: StateFlow<Resource2<List<Sport>>>

    fun refreshSports()
}
