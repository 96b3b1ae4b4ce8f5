/*
 * Implements the (HeaderTab) -> Unit function type, forwarding each selected tab to the view
 * model's selectHeaderTab.
 */
package com.work.app.ui.matchFlow.ui

import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.other.HeaderTab

internal class ActionsTopBarTabSelector(
    private val viewModel: MatchViewModel
) : (HeaderTab) -> Unit {

    override fun invoke(tab: HeaderTab) {
        viewModel.selectHeaderTab(tab)
    }
}
