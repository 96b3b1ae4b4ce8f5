/*
 * Merges error-view, sport-strip and flexible list callbacks into one interface, and adds a
 * request to search matches.
 */
package com.work.app.ui.liveFlow

import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContract

interface LiveContract : ActionListener, HorizontalSportsContract, FlexibleCallback {
    fun searchMatches()
}
