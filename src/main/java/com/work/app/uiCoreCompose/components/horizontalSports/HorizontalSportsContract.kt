package com.work.app.uiCoreCompose.components.horizontalSports

import com.work.api.model.Sport
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import kotlinx.coroutines.flow.SharedFlow

interface HorizontalSportsContract : ValsaDexCallback {

    /**
     * Each emitted sport is the one HorizontalSports scrolls to and centres.
     */
    val eventFlow: SharedFlow<Sport>

    fun onSportSelected(sport: Sport)

    fun onRefresh()

}
