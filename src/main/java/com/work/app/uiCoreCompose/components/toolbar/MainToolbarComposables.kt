/*
 * Supplies slot lambdas and a Compose preview for MainToolbar. The ColumnScope left-content
 * lambdas draw nothing, and the RowScope search lambda draws a ToolbarIcon with a remembered no-op
 * click. PreviewColumn stacks three MainToolbar variants 12 dp apart, each with its own
 * ToolbarIconFormat, background color and directly built BalanceState.
 */
package com.work.app.uiCoreCompose.components.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.balance.BalanceTextState
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.colors.toolbarContentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

object MainToolbarComposables {
    /**
     * Empty trailing slot. As an object val, it is one instance shared by every caller.
     */
    val emptyRowContent: @Composable RowScope.(tintColor: Color) -> Unit = {}

    /**
     * Left-content lambdas take a ColumnScope receiver, unlike the RowScope trailing slots, and
     * all three here render nothing.
     */
    val burgerToolbarLeftContent: @Composable ColumnScope.(tintColor: Color) -> Unit = {}

    /**
     * Draws the search drawable with a remembered no-op click, so onClick stays the same instance
     * across recompositions. The tint argument is not passed on.
     */
    val burgerToolbarSearchIcon: @Composable RowScope.(tintColor: Color) -> Unit = {
        ToolbarIcon(
            iconRes = R.drawable.ic_search,
            onClick = remember {
                {}
            }
        )
    }

    val backToolbarLeftContent: @Composable ColumnScope.(tintColor: Color) -> Unit = {}

    val plainToolbarLeftContent: @Composable ColumnScope.(tintColor: Color) -> Unit = {}

    @Preview
    @Composable
    private fun PreviewColumn() {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Builds BalanceState directly instead of taking it from PreviewObjects, so each
            // variant sets hasBonusBalance and the first BalanceTextState flag itself: true/false
            // here, then false/true and true/true below, each with its own balance string.
            MainToolbar(
                subContent = burgerToolbarLeftContent,
                state = BalanceState(hasBonusBalance = true, balanceTextState = BalanceTextState(false, originalBalanceValue = "10 000 000")),
                topBarListener = PreviewObjects.topBarListener,
                toolbarIconFormat = ToolbarIconFormat.BURGER_BUTTON,
                topBarBackgroundColorState = PreviewObjects.rememberColorState(Color.LightGray),
                trailingContent = burgerToolbarSearchIcon,
            )

            // Passes no trailingContent here or in the next call, so MainToolbar's default for
            // that slot applies.
            MainToolbar(
                subContent = backToolbarLeftContent,
                state = BalanceState(hasBonusBalance = false, balanceTextState = BalanceTextState(true, originalBalanceValue = "10 000")),
                topBarListener = PreviewObjects.topBarListener,
                toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
                topBarBackgroundColorState = PreviewObjects.rememberColorState(
                    AppTheme.appColorScheme.brand
                )
            )

            MainToolbar(
                subContent = plainToolbarLeftContent,
                state = BalanceState(hasBonusBalance = true, balanceTextState = BalanceTextState(true, originalBalanceValue = "10 000")),
                topBarListener = PreviewObjects.topBarListener,
                toolbarIconFormat = ToolbarIconFormat.NOTHING,
                topBarBackgroundColorState = PreviewObjects.rememberColorState(
                    toolbarContentColor
                )
            )
        }
    }
}
