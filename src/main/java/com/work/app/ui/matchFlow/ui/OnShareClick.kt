/*
 * Navigates to sharing whichever match is current at the moment of the click.
 */
package com.work.app.ui.matchFlow.ui

import com.work.app.model.navCmd.ShareMatchNavCmd
import com.work.app.ui.matchFlow.MatchViewModel

/**
 * Обработчик клика на кнопку "Поделиться".
 */
fun MatchViewModel.onShareClick() {
    val matchId = currentMatchId
    navigate(navCmd = ShareMatchNavCmd(matchId))
}
