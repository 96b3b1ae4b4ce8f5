/*
 * Draws the footer row of login and register buttons for signed-out users, plus a second overload
 * that slides the same row in and out from the bottom. Each click goes straight to a method
 * reference on the view model, so the row keeps no state of its own. Whether it shows is decided
 * only by the caller's visible flag.
 */
package com.work.app.ui.common.bottomContent.unauthorizedButtons

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.olimp.app.R
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel
import com.work.app.uiCoreCompose.ComposeConstants
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.verticalPadding

@Composable
fun UnauthorizedButtons(
   contract: UnauthorizedButtonsViewModel,
   modifier: Modifier = Modifier,
) = Row(
   modifier = modifier.fillMaxWidth().padding(
      horizontal = horizontalPadding,
      vertical = verticalPadding,
   ),
   horizontalArrangement = Arrangement.spacedBy(itemSpacing),
   verticalAlignment = Alignment.CenterVertically,
) {
   // The weights split the width left after padding and spacing 35 to 65: for example, 300 dp
   // gives login 105 dp and register 195 dp.
   BaseButtonWithText(
      text = stringResource(R.string.enter_2),
      type = ButtonType.Secondary,
      onClick = contract::goToLogin,
      modifier = Modifier
         .weight(0.35f)
         .testTag("button:login")
   )

   BaseButtonWithText(
      text = stringResource(R.string.register),
      onClick = contract::goToRegistration,
      modifier = Modifier
         .weight(0.65f)
         .testTag("button:register")
   )
}

/**
 * The caller's modifier goes only on the AnimatedVisibility, while the inner row gets a fresh
 * default Modifier, so that modifier is applied once, around the animation.
 */
@Composable
fun UnauthorizedButtons(
   visible: Boolean,
   contract: UnauthorizedButtonsViewModel,
   modifier: Modifier = Modifier,
) = AnimatedVisibility(
   visible = visible,
   modifier = modifier.fillMaxWidth(),
   enter = ComposeConstants.enterBottom,
   exit = ComposeConstants.exitBottom,
) {
   UnauthorizedButtons(
      contract = contract,
   )
}
