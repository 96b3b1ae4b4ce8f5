/*
 * A list callback that reports a clicked sport together with its list position.
 */
package com.work.app.ui.common.event

import com.work.api.model.Sport
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface SportClick: FlexibleCallback {
    fun onSportClick(position: Int, sport: Sport)
}
