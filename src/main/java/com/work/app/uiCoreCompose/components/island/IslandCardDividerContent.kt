/*
 * Draws an AppDivider inset by the divider's start and end values, or draws nothing when the
 * divider is null. Its AnimatedContentScope receiver lets it be called only inside AnimatedContent
 * content.
 */
package com.work.app.uiCoreCompose.components.island

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.divider.AppDivider

internal val IslandCardDividerContent: @Composable
  (AnimatedContentScope.(IslandCardDivider?) -> Unit) = { divider ->
  divider?.let {
    AppDivider(
      modifier = Modifier
        .padding(
          start = divider.start,
          end = divider.end
        )
    )
  }
}
