/*
 * Holds the composable lambdas for the email confirm screen: a full-width text slot used inside an
 * animated content scope, a centered spinner for loading, and a preview. The preview keeps a
 * boolean in remembered state, builds a preview contract from it on each recomposition, and
 * overlays a button whose action receives that same state holder.
 */
package com.work.app.ui.emailFlow.confirm

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.emailFlow.confirm.impl.PreviewEmailConfirmContract
import com.work.app.ui.emailFlow.confirm.model.EmailConfirmViewState
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

object ComposableSingletonsEmailConfirmContent {
  /**
   * animateContentSize smooths size changes when the text length changes between steps.
   */
  val textContent : @Composable AnimatedContentScope.(text: String) -> Unit = @Composable { text ->
    Text(text = text,
      modifier = Modifier.animateContentSize().fillMaxWidth(1f),
      color = AppTheme.getAppColorScheme().textPrimary,
      style = display20Regular)
  }

  val loadingContent :
      @Composable (state: EmailConfirmViewState) -> Unit = @Composable { state ->
    Box(modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center) {
      // The state argument is not read, so every loading state shows the same spinner.
      CircularProgressIndicator()
    }
  }

  // Preview of the confirm screen with a button that switches the contract's step.
  val previewContent : @Composable () -> Unit = @Composable {
    // Reading .value below subscribes this lambda, so a changed flag rebuilds the contract.
    val showWebView = remember { mutableStateOf(false) }
    val previewContract = PreviewEmailConfirmContract(showWebView.value)
    Box(modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.TopStart) {
      EmailConfirmContent(Modifier.fillMaxSize(),
        PreviewObjects.topBarListener,
        ToolbarIconFormat.BACK_BUTTON,
        previewContract,
        PreviewObjects.rememberColorState())
      // Built once and given the state holder rather than its current value, so the action can
      // still see later changes.
      val onClick = remember {
        EmailConfirmToggleAction(showWebView)
      }
      BaseButtonWithText(text = "toggleStep",
        onClick = onClick,
        modifier = Modifier.align(Alignment.CenterEnd))
    }
  }
}
