/*
 * Shows a bottom sheet that asks for a server address whenever the controller's dialogFlow emits a
 * contract. UrlDialog holds the latest contract as state, UrlDialogSheet wraps the content in a
 * modal sheet and turns close requests into an animated hide followed by onClosed, and
 * UrlDialogContent draws the header, text field and OK button and forwards the contract's close
 * events. Once closed, the state returns to null and the sheet leaves composition until the next
 * emission.
 */
package com.work.app.ui.proxySettingsFlow.urlDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.OnClosedWith
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.proxySettingsFlow.ProxySettingsContract
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.composables.ClearFocusWhenKeyboardHidden
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.olimp.app.R
import kotlinx.coroutines.launch

@Composable
fun UrlDialog(controller: ProxySettingsContract) {
  // Null means no sheet is shown; each emission replaces the held contract, so a new one arriving
  // while open swaps the content in place.
  var contract by remember { mutableStateOf<UrlDialogContract?>(null) }

  // Keyed on Unit, so collection starts once when this enters composition and is not restarted by
  // recomposition.
  LaunchedEffect(Unit) {
    controller.dialogFlow.collect {
      contract = it
    }
  }

  contract?.let {
    UrlDialogSheet(
      contract = it,
      onClosed = {
        contract = null
      },
    )
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UrlDialogSheet(
  contract: UrlDialogContract,
  onClosed: (onClosedWith: OnClosedWith) -> Unit,
) {
  // The sheet opens straight to full height with no half-open stop.
  val sheetState: SheetState = rememberModalBottomSheetState(
    skipPartiallyExpanded = true,
  )

  val sheetScope = rememberCoroutineScope()

  // Hides first, then reports, so the caller drops the sheet only after the slide-out finishes; it
  // runs in sheetScope because hide() suspends.
  val bottomSheetCallback: (onClosedWith: OnClosedWith) -> Unit = {
    sheetScope.launch {
      sheetState.hide()
      onClosed(it)
    }
  }

  // A dismiss request raised by the sheet itself skips hide() and reports nothing at once.
  BaseModalBottomSheet(
    onDismissed = {
      onClosed(OnClosedWith.nothing)
    },
    state = sheetState,
    scope = sheetScope,
  ) {
    UrlDialogContent(
      contract = contract,
      onClosed = bottomSheetCallback,
    )
  }
}

@Composable
fun UrlDialogContent(
  modifier: Modifier = Modifier,
  contract: UrlDialogContract,
  onClosed: (onClosedWith: OnClosedWith) -> Unit,
) {
  ClearFocusWhenKeyboardHidden()

  // Keyed on contract: a new contract cancels collection of the old closeEvents and starts on the
  // new one.
  LaunchedEffect(contract) {
    contract.closeEvents.collect {
      onClosed(it)
    }
  }

  Column(
    modifier = modifier
      .background(
        color = AppTheme.getAppColorScheme().container,
        shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp),
      )
      .fillMaxWidth()
      .wrapContentHeight(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The close button skips the contract and reports OnClosedWith.nothing directly.
    DialogHeader(
      title = stringResource(R.string.dialog_create_proxy_description),
      showCloseButton = true,
      onClose = {
        onClosed(OnClosedWith.nothing)
      },
    )
    // The field's current state sets whether the colors are drawn as enabled.
    val textFieldState = contract.textField.uiState.collectAsStateWithLifecycle().value
    val textFieldColors = defaultColors(
      enabled = textFieldState.isEnabled,
      containerColor = AppTheme.getAppColorScheme().inputBaseColor,
    )

    BaseTextField(
      textFieldContract = contract.textField,
      colors = textFieldColors,
      modifier = modifier
        .padding(horizontal = 16.dp, vertical = 24.dp)
        .fillMaxWidth()
        .wrapContentHeight(),
      label = R.string.server_address.toTextWrapper(),
      enabled = true,
    )
    // OK only calls contract.ok(); the sheet closes only if the contract then emits on
    // closeEvents.
    BaseButtonWithText(
      text = stringResource(R.string.ok),
      onClick = contract::ok,
      modifier = modifier
        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
        .fillMaxWidth(),
    )
  }
}
