/*
 * Renders EmailChangeContent for previews with a PreviewEmailChangeContract, so each step change
 * flips a local loading flag and with it whether the bottom text field is shown.
 */
package com.work.app.ui.emailFlow.change

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.emailFlow.change.impl.PreviewEmailChangeContract
import com.work.app.uiCoreCompose.preview.PreviewObjects

internal object EmailChangePreviewLambda {

  @Composable
  operator fun invoke() {

    // Held in Compose state, so toggling it triggers recomposition and rebuilds the contract with
    // the new value.
    val loading = remember { mutableStateOf(false) }

    // This scope is tied to this composable's lifetime and is handed to the preview contract.
    val contentMapperScope = rememberCoroutineScope()
    // Toggles the preview's loading state
    val stateMapper = remember { { loading.value = !loading.value } }

    EmailChangeContent(
      modifier = Modifier.fillMaxWidth(),
      contract = PreviewEmailChangeContract(
        showBottomTextField = loading.value,
        coroutineScope = contentMapperScope,
        changeStep = stateMapper
    ),
      topBarListener = PreviewObjects.topBarListener,
      toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
      topbarBackgroundColorState = PreviewObjects.rememberColorState()
    )
  }
}
