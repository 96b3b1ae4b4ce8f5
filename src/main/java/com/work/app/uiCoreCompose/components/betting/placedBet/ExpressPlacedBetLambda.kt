/*
 * Renders an express placed-bet card in a full-width, padded column on the theme container colour,
 * fed fixed sample texts, a fixed bet number and four remembered state values, with two toggle
 * buttons below it. Changing any remembered value, from a button or from a callback the card
 * invokes, recomposes the card with the new flag or the other sample bet.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.olimp.app.R
import com.work.app.model.PlacedBetUIBundle
import com.work.app.model.fakePlacedBetTopExpress
import com.work.app.model.fakePlacedBetTopExpressLive
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Interactive preview of ExpressPlacedBetComponent: local toggles show or hide its optional sections
 * without a real bet.
 */
internal object ExpressPlacedBetLambda {
  /**
   * The remember calls sit inside the Column content, so the four values survive recomposition but
   * start again at the fake express bet with all flags true whenever this content leaves
   * composition and comes back. The arguments are positional, so their order must match
   * ExpressPlacedBetComponent's parameters; one lambda flips showPlayAgain, another flips
   * showStatusBar, and the other callbacks do nothing. The LIVE button compares by equality: from
   * fakePlacedBetTopExpress a click selects fakePlacedBetTopExpressLive, and any other value
   * switches back to fakePlacedBetTopExpress.
   */
  val content: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().background(color =
            AppTheme.appColorScheme.container,
            shape = RectangleShape).padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
          var topExpressState by remember { mutableStateOf(fakePlacedBetTopExpress) }
          var showStatusBar by remember { mutableStateOf(true) }
          var showCashout by remember { mutableStateOf(true) }
          var showPlayAgain by remember { mutableStateOf(true) }

          val dummyBetNumber = 12345L

          ExpressPlacedBetComponent(
            "11.11.2011 11:11:11",
            dummyBetNumber,
            {},
            Modifier.fillMaxWidth().wrapContentHeight(),
            topExpressState,
            PlacedBetUIBundle(
              shouldToPay = true,
              toPayVisible = true,
              toPayValueText = "1 000 $",
              toPayLabelResId = R.string.winning,
              amountValueText = "1 000 $",
            ),
            {},
            showCashout,
            { showPlayAgain = !showPlayAgain },
            showStatusBar,
            { showStatusBar = !showStatusBar },
            showPlayAgain,
            {},
            false,
          )

          // Buttons that switch the preview state
          BaseButtonWithText("Toggle cash out", onClick = { showCashout = !showCashout })

          BaseButtonWithText("Toggle LIVE", type = ButtonType.Positive, onClick = {
            topExpressState = if (topExpressState == fakePlacedBetTopExpress) fakePlacedBetTopExpressLive else fakePlacedBetTopExpress
          })
        },
    )
  }
}
