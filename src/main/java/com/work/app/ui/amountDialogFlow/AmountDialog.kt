/*
 * Shows a bottom sheet, with no partially expanded stop, where the user edits one amount setting
 * described by the controller's contract. AmountDialog observes the controller and, while its
 * contract is non-null, wraps AmountDialogContent in the sheet. The header close, the OK button
 * and onHidden all go through one path: it may hide the keyboard first, then calls hideNow with
 * the controller's hideAmountDialog. AmountDialogContent picks the title from what is being
 * changed and hands the same contract to the amount input, its hints and the OK button, which
 * saves before closing.
 */
package com.work.app.ui.amountDialogFlow

import androidx.compose.material3.ExperimentalMaterial3Api
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.amount.AmountComponent
import com.work.app.uiCoreCompose.components.amount.AmountHintsComponent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.composables.ClearFocusWhenKeyboardHidden
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AmountDialog(dialogController: AmountDialogController, isNeedClose: Boolean) {
  // A null contract means no dialog, so nothing is composed.
  val contract = dialogController.dialogState.collectAsStateWithLifecycle().value ?: return

  // The sheet is either fully open or hidden, with no half-expanded state.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  val scope = rememberCoroutineScope()
  // This local var is reassigned while the sheet content composes. onHidden and the close callback
  // capture the variable rather than its value, so they call whichever lambda was set last.
  var hideKeyboard: (() -> Unit)? = remember { null }

  BaseModalBottomSheet(
    onDismissed = dialogController::hideAmountDialog,
    state = sheetState,
    scope = scope,
    onHidden = {
      hideKeyboard?.invoke()

      sheetState.hideNow(dialogController::hideAmountDialog, scope)
    }
  ) {
    ClearFocusWhenKeyboardHidden()
    // On API 27 and lower the keyboard is hidden manually before the sheet is closed
    if (isNeedClose && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
      val keyboard = LocalSoftwareKeyboardController.current
      // Keyed by the controller, so the same lambda is kept across recompositions while the
      // controller stays the same.
      hideKeyboard = remember(keyboard) { { keyboard?.hide() } }
    } else {
      // On newer releases, or when isNeedClose is false, closing skips the manual keyboard hide.
      hideKeyboard = null
    }

    AmountDialogContent(
      contract = contract,
      callback = {
        hideKeyboard?.invoke()

        sheetState.hideNow(
          dialogController::hideAmountDialog,
          scope
        )
      }
    )
  }
}

@Composable
fun AmountDialogContent(
  callback: () -> Unit,
  contract: AmountDialogContract,
  modifier: Modifier = Modifier
) {
  val appColor = AppTheme.appColorScheme

  Column(
    modifier = modifier
      .background(
        color = appColor.bottomSheetBackground,
        shape = RoundedCornerShape(
          topStart = 12.dp,
          topEnd = 12.dp,
          bottomStart = 0.dp,
          bottomEnd = 0.dp
        )
      )
      .fillMaxWidth()
      .wrapContentHeight(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    val titleRes = remember {
      // This when must cover every WhatChange value, so a new constant needs a title here.
      when (contract.whatChange) {
        WhatChange.BET_AMOUNT -> R.string.bet_amount_default
        WhatChange.FAST_BET_AMOUNT -> R.string.fast_bet_sum
        WhatChange.BET_STEP_PLUS_VALUE -> R.string.bet_step_plus
        WhatChange.BET_STEP_MINUS_VALUE -> R.string.bet_step_minus
      }
    }
    val title = stringResource(titleRes)

    DialogHeader(
      title = title,
      showCloseButton = true,
      onClose = { callback() }
    )

    // The contract implements both AmountEffects and AmountContract, so it fills both roles. The
    // done action only saves and leaves the sheet open.
    AmountComponent(
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .wrapContentHeight(),
      onActionDone = contract::save,
      amountEffects = contract,
      amountContract = contract
    )
    AmountHintsComponent(
      hintsModifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .wrapContentHeight(),
      amountEffects = contract,
      amountHintsUiState = contract.hintsState,
      amountLabelModifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .wrapContentHeight(),
      amountInputModifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .wrapContentHeight()
    )
    BaseButtonWithText(
      text = stringResource(R.string.ok),
      modifier = Modifier
        .navigationBarsPadding()
        .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp)
        .fillMaxWidth(),
      onClick = {
        contract.save()
        callback()
      }
    )
  }
}
