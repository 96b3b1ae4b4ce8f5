/*
 * Handles the toolbar deposit button by sending one command that pairs a deposit-click analytics
 * event with navigation to deposit payments, both tagged with the current screen.
 */
package com.work.app.ui.matchFlow.ui

import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.report.event.ClickDepositEvent
import com.work.app.report.event.ClickSource
import com.work.app.ui.matchFlow.MatchViewModel

/**
 * Обрабатывает клик на кнопку пополнения в тулбаре.
 */
internal fun MatchViewModel.onDepositClick() {
    // The click source is fixed to TOOLBAR, no analytics bundle is attached, and hiding uses the
    // UI strategy.
    navigateWithEvents(
        navCmdWithEvents = NavCmdWithEvents(
            ClickDepositEvent(
                screen = screen,
                clickSource = ClickSource.TOOLBAR,
                analyticsBundle = null,
            ),
            DepositPaymentsNavCmd(
                screen = screen,
                hideOrdinarStrategy = HideOrdinarStrategy.UI,
            ),
        ),
    )
}
