/*
 * Renders a system placed-bet card in a full-width, padded column on the theme container colour,
 * fed fixed sample texts, the bet number 12345 and four remembered state values, with cash-out and
 * LIVE toggle buttons underneath. Changing any remembered value recomposes the card with the new
 * flag or the other sample bet.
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
import com.work.app.model.fakePlacedBetSystem
import com.work.app.model.fakePlacedBetSystemLive
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Unlike the express preview, it calls SystemPlacedBetCard, which takes the false flag fifth,
 * before the bet state, and nothing after showPlayAgain.
 */
internal object SystemPlacedBetLambda {
  /**
   * The state is remembered inside the Column content, so it persists across recomposition and
   * restarts at fakePlacedBetSystem with all flags true when this content re-enters composition.
   * Arguments are positional and must follow SystemPlacedBetCard's parameter order; one callback
   * flips showPlayAgain and another flips showStatusBar. The LIVE button alternates by equality:
   * fakePlacedBetSystem becomes fakePlacedBetSystemLive, and any other value returns to
   * fakePlacedBetSystem.
   */
  val content: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().background(color =
            AppTheme.appColorScheme.container,
            shape = RectangleShape).padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
          var systemBetState by remember { mutableStateOf(fakePlacedBetSystem) }
          var showStatusBar by remember { mutableStateOf(true) }
          var showCashout by remember { mutableStateOf(true) }
          var showPlayAgain by remember { mutableStateOf(true) }

          SystemPlacedBetCard(
            "11.11.2011 11:11:11",
            12345L,
            {},
            Modifier.fillMaxWidth().wrapContentHeight(),
            false,
            systemBetState,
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
          )

          // Buttons that switch the preview state
          BaseButtonWithText("Toggle cash out", onClick = { showCashout = !showCashout })

          BaseButtonWithText("Toggle LIVE", type = ButtonType.Positive, onClick = {
            systemBetState = if (systemBetState == fakePlacedBetSystem) fakePlacedBetSystemLive else fakePlacedBetSystem
          })
        },
    )
  }
}
