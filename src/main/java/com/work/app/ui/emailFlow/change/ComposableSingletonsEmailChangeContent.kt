/*
 * Holds one reusable composable lambda for animated content in the email change flow, which takes
 * the text to display.
 */
package com.work.app.ui.emailFlow.change

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal object ComposableSingletonsEmailChangeContent {

  /**
   * Shows the given text at full width in the primary text color, and animateContentSize animates
   * the Text's size when the text changes.
   */
  val content: @Composable AnimatedContentScope.(String) -> Unit = { text ->
    Text(
        modifier = Modifier
            .animateContentSize()
            .fillMaxWidth(),
        text = text,
        style = display20Regular,
        color = AppTheme.appColorScheme.textPrimary,
    )
  }
}
