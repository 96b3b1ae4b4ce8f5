/*
 * Shows the notifications part of the bet-success dialog in one of three forms chosen by the
 * state's subtype: a divider when hidden, a success note with a check icon, or a prompt with a
 * switch. In the prompt, tapping the row and toggling the switch both call the contract's
 * onContinue. The switch's position changes only when a new notifications state arrives.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.ui.betFlow.success.model.ContentUiState
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.theme.CaptionTextStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Holds the contract whose onContinue both prompt controls call.
 */
class NotificationsContent(
    val contract: BetSuccessDialogContract
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        notifications: ContentUiState.Notifications
    ) {
        // Each branch depends only on the subtype, plus isChecked in the prompt case, so a new
        // notifications value swaps the whole block.
        when(notifications) {
            is ContentUiState.Notifications.Hidden ->
                AppDivider()
            is ContentUiState.Notifications.SuccessComponent ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .defaultMinSize(minHeight = 48.dp)
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    // The 16 dp top padding lies outside the 48 dp minimum height, and the 12 dp
                    // vertical inner padding lies inside it, so the content area is at least 24 dp
                    // tall, enough for the 20 dp icon.
                    val iconResId = R.drawable.ic_done
                    // contentDescription is null, so the icon is decorative and the text beside it
                    // carries the meaning.
                    Icon(
                        painterResource(iconResId),
                        contentDescription = null,
                        tint = AppTheme.appColorScheme.success,
                        modifier = Modifier
                            .size(20.dp)
                    )
                    // Weight with fill gives the text all width left after the 20 dp icon and the
                    // 8 dp gap, so it grows to more lines rather than squeezing the icon.
                    Text(
                        stringResource(R.string.bet_success_when_notifications_enabled),
                        color = AppTheme.appColorScheme.success,
                        style = CaptionTextStyle,
                        modifier = Modifier
                            .weight(1f, true)
                            .wrapContentHeight()
                    )
                }
            is ContentUiState.Notifications.CheckBoxComponent ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .defaultMinSize(minHeight = 56.dp)
                        .smartClickable(
                            onClick = contract::onContinue
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    // The row's click area covers the 56 dp minimum height and the inner padding
                    // but not the 16 dp top gap, because smartClickable comes after the top
                    // padding and before the inner one. The weighted text takes the width the
                    // switch leaves free.
                    Text(
                        stringResource(R.string.bet_success_when_notifications_disabled),
                        color = AppTheme.appColorScheme.textSecondary,
                        style = CaptionTextStyle,
                        modifier = Modifier
                            .weight(1f, true)
                    )
                    // Checked comes only from state, so the switch moves only once notifications
                    // is updated; a change asks to enable them, as the row's click does.
                    Switch(
                        checked = notifications.isChecked,
                        onCheckedChange = {
                            contract.onContinue()
                        },
                        colors = AppTheme.appColorScheme.switchColors(),
                        modifier = Modifier
                            .height(32.dp)
                    )
                }
        }
    }
}
