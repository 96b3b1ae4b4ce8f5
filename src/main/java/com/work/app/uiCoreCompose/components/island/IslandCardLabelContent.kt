/*
 * Returns a BoxScope content lambda that shows "IslandCard" followed by the index, in the theme's
 * primary text color and display20Bold; for example, index 3 shows "IslandCard 3".
 */
package com.work.app.uiCoreCompose.components.island

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal fun IslandCardLabelContent(index: Int): @Composable BoxScope.() -> Unit = {
  Text(
    text = "IslandCard $index",
    color = AppTheme.appColorScheme.textPrimary,
    style = display20Bold,
  )
}
