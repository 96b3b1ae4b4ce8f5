/*
 * Base navigation destination for the history screen: it fixes the screen to the history constant
 * and takes the main navigation bundle from the destination bundle.
 */
package com.work.app.ui.historyFlow

import com.work.app.model.HistoryFilter
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.historyFlow.impl.HistoryViewModel
import com.work.app.ui.historyFlow.model.HistoryConstants
import kotlinx.serialization.Serializable

abstract class AbstractHistoryDestination(
    bundle: HistoryDestinationBundle
): NavigationDestination<HistoryViewModel>() {
    final override val screen: Screen = HistoryConstants.historyScreen
    final override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    /**
     * Serializable with kotlinx.serialization; pairs the navigation bundle with the filter that
     * history opens with.
     */
    @Serializable
    data class HistoryDestinationBundle(
        val mainNavCmdBundle: MainNavCmdBundle,
        val initialHistoryFilter: HistoryFilter
    )
}
