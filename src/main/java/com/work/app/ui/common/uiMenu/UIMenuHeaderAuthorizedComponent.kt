/*
 * Shows the profile toolbar for a logged-in user and reports a click as a balance navigation
 * command tagged with the current screen.
 */
package com.work.app.ui.common.uiMenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.Screen
import com.work.app.model.User
import com.work.app.model.navCmd.BalanceNavCmd
import com.work.app.model.toNavCmdWithEvents
import com.work.app.report.event.ClickBalanceEvent
import com.work.app.uiCoreCompose.components.toolbar.ProfileToolbar

@Composable
internal fun MenuHeaderAuthorized(
    user: User,
    screen: Screen,
    onClick: (navCmd: NavCmdWithEvents) -> Unit,
    modifier: Modifier,
) {

    // Keyed on screen and onClick, so the lambda is rebuilt only when either of them changes.
    val onToolbarClick = remember(screen, onClick) {
        {
            onClick(BalanceNavCmd().toNavCmdWithEvents(ClickBalanceEvent(screen)))
        }
    }

    ProfileToolbar(
        modifier = modifier,
        onClick = onToolbarClick,
        userName = user.info.name,
        userLogin = user.info.login
    )
}
