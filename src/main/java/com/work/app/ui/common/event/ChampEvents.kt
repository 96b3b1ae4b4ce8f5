/*
 * A fun interface, so a lambda can serve as the championship click callback.
 */
package com.work.app.ui.common.event

import com.work.api.model.Championship
import com.work.api.model.Sport

fun interface ChampEvents {
    fun onChampionshipClick(sport: Sport, championship: Championship)
}
