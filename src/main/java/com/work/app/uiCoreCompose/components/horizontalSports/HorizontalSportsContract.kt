/*
 * Callbacks for the sports row: eventFlow emits the sports to scroll to, and handlers react to a
 * selection or a refresh.
 */
package com.work.app.uiCoreCompose.components.horizontalSports

import com.work.api.model.Sport
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import kotlinx.coroutines.flow.SharedFlow

interface HorizontalSportsContract : FlexibleCallback {

    val eventFlow: SharedFlow<Sport>

    fun onSportSelected(sport: Sport)

    fun onRefresh()

}
