/*
 * Renders one full-width IslandCard for every IslandType under each of two styles, in a column
 * spaced 16dp apart on the padded theme background. Style is the outer loop, so all Primary cards
 * come before all Secondary cards, and there are twice as many cards as IslandType entries. Each
 * card is labelled with its style and type by IslandStyleTypeLabelContent and has a click handler
 * that does nothing.
 */
package com.work.app.uiCoreCompose.components.island

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal val IslandStyleGridContent: @Composable () -> Unit = {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight()
      .background(
        color = AppTheme.appColorScheme.background,
        shape = RectangleShape
      )
      .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // IslandType.entries follows declaration order, so adding a constant adds one card under each
    // style with no change here.
    listOf(
      IslandStyle.Primary,
      IslandStyle.Secondary,
    ).forEach { style ->
      IslandType.entries.forEach { type ->
        // Only the fully rounded primary card gets a border
        val strokeColor = if (style is IslandStyle.Primary) {
          if (type == IslandType.ALL_ROUNDED) {
            BorderStroke(1.dp, AppTheme.appColorScheme.border)
          } else null
        } else null

        // The remembered click lambdas sit in loop positions, so they stay matched to the same
        // slots only while the style and type order stays fixed.
        IslandCard(
          modifier = Modifier.fillMaxWidth(),
          type = type,
          style = style,
          border = strokeColor,
          onClick = remember { {} },
          contentPadding = PaddingValues(16.dp),
          alignment = Alignment.Center,
          content = IslandStyleTypeLabelContent(style, type)
        )
      }
    }
  }
}
