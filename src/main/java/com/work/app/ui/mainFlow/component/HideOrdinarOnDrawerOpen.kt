/*
 * Sends a global event that hides the ordinary UI and data when the drawer is already open at call
 * time.
 */
package com.work.app.ui.mainFlow.component

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import com.work.app.model.HideOrdinarStrategy
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent

internal class HideOrdinarOnDrawerOpen(
    private val drawerState: DrawerState
) {

    /**
     * The state is checked once per call and not observed, so a drawer that opens later sends
     * nothing until run is called again.
     */
    suspend fun run() {
        if (drawerState.currentValue == DrawerValue.Open) {
            GlobalEventsHolder.sendShowHideOrdinarEvent(ShowHideOrdinarEvent.HideOrdinar(HideOrdinarStrategy.UI_AND_DATA))
        }
    }

}
