/*
 * Returns a BoxScope content lambda that shows the simple class name of the style's runtime
 * subtype and the type's enum name, for example "Primary, ALL_ROUNDED".
 */
package com.work.app.uiCoreCompose.components.island

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal fun IslandStyleTypeLabelContent(style: IslandStyle, type: IslandType): @Composable BoxScope.() -> Unit = {
  Text(
    text = "${style::class.java.simpleName}, ${type.name}",
    color = AppTheme.appColorScheme.textPrimary,
    style = display20Bold,
  )
}
