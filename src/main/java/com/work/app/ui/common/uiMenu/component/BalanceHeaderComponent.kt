/*
 * Draws the menu's balance card: a tappable block with the money and bonus balances that opens the
 * profile, a refresh control, and a row of withdraw and deposit buttons. BalanceHeader is the
 * public entry point. It unpacks a BalanceHeaderUiState into plain values and passes them to the
 * private BalanceHeaderComponent, which lays them out inside an IslandCard. Every user action goes
 * out through UIMenuContract, and these composables keep no state of their own, so the card
 * changes only when the caller recomposes it with a new uiState. BalanceItem draws one labelled
 * amount and is used for both balances.
 */
package com.work.app.ui.common.uiMenu.component

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.ui.common.uiMenu.UIMenuContract
import com.work.app.ui.common.uiMenu.model.BalanceHeaderUiState
import com.work.app.uiCoreCompose.components.balance.BalanceText
import com.work.app.uiCoreCompose.components.balance.BalanceTextState
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.flowHorizontalSpacing
import com.work.app.uiCoreCompose.theme.flowVerticalSpacing
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.rowSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Places a label from the string resource above a BalanceText built from balanceTextState. Both
 * get 2.dp of vertical padding and the primary text colour, so the two balances in the header look
 * the same.
 */
@Composable
fun BalanceItem(
    @StringRes stringRes: Int,
    testTag: String?,
    balanceTextState: BalanceTextState,
) {
    Column(
      modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(stringRes),
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 2.dp),
            color = AppTheme.appColorScheme.textPrimary,
            style = body16Medium,
        )

        // then(...) adds the test tag only when one is given. With null it appends a bare
        // Modifier, which adds nothing, so a caller such as the bonus item can leave its amount
        // untagged.
        BalanceText(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 2.dp)
                .then(
                    if (testTag != null) Modifier.testTag(testTag)
                    else Modifier
                ),
            color = AppTheme.appColorScheme.textPrimary,
            textStyle = display20Bold2,
            balanceTextState = balanceTextState,
        )
    }
}

/**
 * Takes the header state as separate values rather than the uiState object. buttonHeight is
 * applied to both action buttons so they stay the same height.
 */
@Composable
private fun BalanceHeaderComponent(
    modifier: Modifier,
    // state
    buttonHeight: ButtonHeight,
    // event
    uiMenuContract: UIMenuContract,
    // content
    balanceTextState: BalanceTextState,
    isBalanceRefreshing: Boolean,
    bonusBalanceTextState: BalanceTextState,
    hasNotReadNotifications: Boolean,
) {
    IslandCard(
        modifier = modifier,
        type = IslandType.ALL_ROUNDED,
        contentPadding = PaddingValues(16.dp),
    ) {
        // spacedBy(itemSpacing) puts a fixed gap between the balance row and the button row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // weight(1f) on the FlowRow gives it all the width left after the 24.dp refresh
            // control and the 8.dp gap, so the refresh control is never pushed off the card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When both balances do not fit side by side, FlowRow wraps the bonus item onto a
                // new line. clip comes before smartClickable so the click feedback stays inside
                // the 8.dp rounded corners. Tapping anywhere on either balance calls goToProfile.
                FlowRow(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(8.dp))
                        .smartClickable { uiMenuContract.goToProfile() },
                    horizontalArrangement = Arrangement.spacedBy(flowHorizontalSpacing),
                    verticalArrangement = Arrangement.spacedBy(flowVerticalSpacing),
                ) {
                    // Only the main balance gets a test tag. The bonus item below passes null.
                    BalanceItem(
                        stringRes = R.string.money,
                        testTag = "text:menu_main_balance",
                        balanceTextState = balanceTextState,
                    )

                    BalanceItem(
                        stringRes = R.string.bonuses,
                        testTag = null,
                        balanceTextState = bonusBalanceTextState,
                    )
                }

                // The 24.dp size matches both children, so switching between icon and spinner
                // never changes the row's layout. While isBalanceRefreshing is true the refresh
                // icon is not composed, so refreshBalance cannot be triggered again until the flag
                // goes back to false.
                AnimatedContent(
                    targetState = isBalanceRefreshing,
                    modifier = Modifier.size(24.dp),
                    contentAlignment = Alignment.Center,
                ) { isRefreshing ->
                    if (isRefreshing) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = AppTheme.appColorScheme.iconPrimary,
                            strokeWidth = 3.dp,
                        )
                    } else {
                        // Clipping to CircleShape before smartClickable keeps the tap feedback
                        // round, matching the icon.
                        Icon(
                            painter = painterResource(R.drawable.ic_refresh),
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape)
                                .smartClickable { uiMenuContract.refreshBalance() },
                            contentDescription = null,
                            tint = AppTheme.appColorScheme.iconPrimary
                        )
                    }
                }
            }

            // Each button has weight(1f), so the two split the row's width equally, with
            // rowSpacing between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(rowSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This button passes ButtonType.Secondary. The deposit button passes no type and
                // takes whatever BaseButtonWithText uses when type is left out, which sets the two
                // apart visually.
                BaseButtonWithText(
                    text = stringResource(R.string.withdraw),
                    type = ButtonType.Secondary,
                    height = buttonHeight,
                    onClick = { uiMenuContract.goToWithdrawal() },
                    startIconRes = R.drawable.ic_withdraw,
                    modifier = Modifier
                        .weight(1f)
                        .testTag("button:menu_withdrawal"),
                    paddingValues = PaddingValues(horizontal = rowSpacing, vertical = 0.dp),
                )

                BaseButtonWithText(
                    text = stringResource(R.string.deposit),
                    height = buttonHeight,
                    onClick = { uiMenuContract.goToDeposit() },
                    startIconRes = R.drawable.ic_deposit,
                    modifier = Modifier
                        .weight(1f)
                        .testTag("button:menu_deposit"),
                    paddingValues = PaddingValues(horizontal = rowSpacing, vertical = 0.dp),
                )
            }
        }
    }
}

/**
 * Public entry point: callers pass the whole BalanceHeaderUiState, and this function maps its
 * fields one by one onto the component's parameters.
 */
@Composable
fun BalanceHeader(
    uiState: BalanceHeaderUiState,
    modifier: Modifier,
    buttonHeight: ButtonHeight,
    uiMenuContract: UIMenuContract,
) {
    BalanceHeaderComponent(
        modifier = modifier,
        buttonHeight = buttonHeight,
        uiMenuContract = uiMenuContract,
        balanceTextState = uiState.balanceTextState,
        isBalanceRefreshing = uiState.isBalanceRefreshing,
        bonusBalanceTextState = uiState.bonusBalanceTextState,
        hasNotReadNotifications = uiState.hasNotReadNotifications,
    )
}
