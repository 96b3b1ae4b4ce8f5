/*
 * Provides live sports as observable Resource2 state, with a call to refresh them.
 */
package com.work.app.repository

import com.work.api.model.Sport
import com.work.app.model.Resource2
import kotlinx.coroutines.flow.StateFlow

interface LiveSportsRepository {
    fun getLiveSports(): StateFlow<Resource2<List<Sport>>>
    fun refreshLiveSports()
}
